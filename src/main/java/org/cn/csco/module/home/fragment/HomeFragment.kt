/*
 * Home screen fragment that fills its sections from network requests. Once the activity is created
 * it wires navigation clicks, loads banners, then starts one request per section, each handed to
 * its own consumer or subscriber. Every section request shares one chain: repository call,
 * RxUtil.ioMain, RxUtil.preHandleResult, then bindLifecycle with this fragment before subscribing.
 * System messages reload on every resume. Public helpers open token-bearing web pages and follow
 * experts, and a scanned login code returned through onActivityResult is sent for scan login.
 */
package org.cn.csco.module.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.di.AppComponentHolder
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.expert.ExpertRepository
import org.cn.csco.module.home.remote.HomeRemoteRepository
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.CourseWare
import org.cn.csco.module.live.repository.LiveRepositoryImpl
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.AppInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

class HomeFragment : BaseFragment() {

    companion object {
    }
    /**
     * Both repositories are lateinit and must be set before any load runs; onCreateView calls the
     * app component's inject on this fragment first.
     */
    lateinit var mLiveRepo :LiveRepositoryImpl;
    lateinit var mHomeRepo: ExpertRepository



    private fun loadAcademicConferences(){
        // Failures are swallowed by ErrorIgnoreConsumer, so AcademicListConsumer never runs and
        // the section gets no rows.
        val observable : Observable<List<AcademicConference>> = mHomeRepo.getAcademicConferences(UserSession.store.getToken(),1,AppInfo.helper.getVersionCode().toString()).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable, this).subscribe(AcademicListConsumer(this), ErrorIgnoreConsumer)
    }

    private fun loadBanners(){
        // Banners go through the remote repository with a subscriber and provider, not the
        // observable chain the sections use.
        HomeRemoteRepository.loadBanners(3,BannerSubscriber(this),provider)
    }

    private fun loadCourseWare(){
        val observable : Observable<List<CourseWare>> = mHomeRepo.getCourseWares(UserSession.store.getToken()).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        // CourseWareSubscriber handles errors itself, so no separate error consumer is passed.
        bindLifecycle(observable, this).subscribe(CourseWareSubscriber(this))
    }

    private fun loadCscoGuidelines(){
        val observable = mHomeRepo.getCscoGuidelines(UserSession.store.getToken(),3).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable, this).subscribe(GuidelineCallback(this))
    }

    /**
     * Each section has its own consumer and container, so these calls do not depend on one
     * another's results.
     */
    private fun loadAllData() {
        loadLivingList()
        loadExperts()
        loadAcademicConferences()
        loadCourseWare()
        loadCscoGuidelines()
        loadGuidelineList()
        loadTumourProgress()
    }

    private fun loadExperts(){
        val observable = mHomeRepo.getExperts(UserSession.store.getToken(),2).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable, this).subscribe(ExpertListConsumer(this),ErrorIgnoreConsumer)
    }

    private fun loadGuidelineList(){
        val observable = mHomeRepo.getCscoGuidelineWares(UserSession.store.getToken(),2).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable, this).subscribe(GuidelineWareCallback(this))
    }
    private fun loadLivingList(){
        val observable = mLiveRepo.getLivingList("near",UserSession.store.getToken(),2,0).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable,this).subscribe(LiveCallback(this))
    }

    /**
     * Runs from onResume, so unlike the once-only loads it repeats every time the fragment
     * resumes.
     */
    private fun loadSystemList(){
        val observable = mHomeRepo.getSystemMessages(UserSession.store.getToken(), 1 ,10).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable,this).subscribe(SystemMsgCallback(this))
    }

    private fun loadTumourProgress(){
        val observable = mHomeRepo.getTumourProgress(UserSession.store.getToken(), 2).compose(
            RxUtil.ioMain()
        ).map(RxUtil.preHandleResult())
        // Errors here go to ErrorConsumer with this fragment instead of being ignored.
        bindLifecycle(observable, this).subscribe(TumourProgressConsumer(this), ErrorConsumer(this))
    }

    /**
     * Uses synthetic view references, so it must run after the layout is inflated, as
     * onActivityCreated does.
     */
    private fun bindClickListeners(){
        icSearch.setOnClickListener(SearchClickListener(this))
        textAcademic.setOnClickListener (MeetingListClickListener(this))
        textLiving.setOnClickListener(LiveClickListener(this))
        textKeJian.setOnClickListener(CscoCourseClickListener(this))
        textTopic.setOnClickListener(ClinicalCollegeClickListener(this))
        textReplay.setOnClickListener(PlayBackClickListener(this))
        textResource.setOnClickListener(AcademicResourceClickListener(this))
        textShop.setOnClickListener(ShopClickListener(this))
        titleLiving.titleLayout.setOnClickListener(LiveSectionClickListener(this) )
        titleSpecialist.titleLayout.setOnClickListener(MyExpertClickListener(this))
        titleCscoGuidelineWare.titleLayout.setOnClickListener(CscoGuideClickListener(this))
        titleKeJian.titleLayout.setOnClickListener(MemberCenterClickListener(this))
        titleAcademicConference.titleLayout.setOnClickListener(AcademicMeetingClickListener(this))
        titleCscoGuideline.titleLayout.setOnClickListener(CscoYearClickListener(this))
        titleTumorProgress.titleLayout.setOnClickListener(TumourProgressClickListener(this))
        icRingBell.setOnClickListener(MessageClickListener(this))
        icScan.setOnClickListener(ScanClickListener(this))
    }

    /**
     * Marks all system messages read for the session token; MessageReadSubscriber handles the
     * reply.
     */
    fun markMessageRead(){
        val observable = mHomeRepo.readAllSystemMessages(UserSession.store.getToken()).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable,this).subscribe(MessageReadSubscriber(this))
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view!! relies on onCreateView having returned the layout; clicks are wired before
        // loading starts.
        setTitleWithBackground(this.view!!, false, "MedPortal")
        bindClickListeners()
        loadBanners()
        loadAllData()
    }

    override fun onResume() {
        super.onResume()
        loadSystemList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection comes before inflation so the repositories exist when onActivityCreated starts
        // loading.
        AppComponentHolder.getInstance()!!.appComponent.inject(this)
        return layoutInflater.inflate(R.layout.fragment_home_3, container, false)
    }


    fun openWebUrlWithToken(title: String?, baseUrl: String?, token: String?) {
        val url = baseUrl + "?token=" + token;
        val context = this.context!!
        startActivity(WebViewActivity.createIntent(context, title ?: "", url))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is processed; a missing extra or an empty result is ignored.
        if (1000 == requestCode) {
            // The scanned URL carries the login Guid as a query parameter
            data?.getStringExtra("SCAN_RESULT")?.let {
                if (it.isNotEmpty()) {
                    val queryStr = Uri.parse(it).getQueryParameter("Guid")?: ""
                    handleScanResult(queryStr)
                }
            }
        }
    }

    fun openUrl(title: String, path: String, token: String) {
        // Base address, path and token are joined with no separator, so path must end with
        // whatever precedes the token, e.g. path x?token= and token t give base + x?token=t.
        val url = String.format("%s%s%s", "http://mobile.portal.example/", path, token)

        val context = this.context!!
        startActivity(WebViewActivity.createIntent(context, title, url))

    }

    fun focusExpertCall(token: String?, id: Int, status: String?, fansCountView: TextView, currentButton: TextView){
        // The button stays disabled until FollowSuccessConsumer or FollowErrorConsumer re-enables
        // it, blocking repeat taps; token and status must be non-null, and status becomes the
        // follow type where "add" means followed.
        currentButton.isEnabled = false
        val observable : Observable<Int> = mHomeRepo.focusExpert(token!!,id,status!!).compose(RxUtil.ioMain()).map(RxUtil.preHandleResult())
        bindLifecycle(observable,this).subscribe(FollowSuccessConsumer(currentButton, fansCountView, status), FollowErrorConsumer(currentButton))
    }

    private fun handleScanResult(scanCode: String?) {
            // Shows the loading indicator, then sends the scan code and session token to
            // UserApi.scanLogin, with LoginSubscriber handling the reply.
            showLoading()
            UserApi.scanLogin(
                UserSession.store.getToken(),
                scanCode,
                LoginSubscriber(this)
                , this
            )
        }
    }
