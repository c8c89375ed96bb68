/*
 * Renders the home screen's mixed list in a RecyclerView, with one layout and holder per item
 * kind. getItemViewType reads each IHomeItem's type code. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts both the item and the holder by that same code, so the three
 * switches must agree. Each bind attaches an ItemClickListener that reports the row position to
 * the listener set with setOnItemClickListener.
 */
package org.cn.csco.module.home.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.core.listener.OnItemClickListener;

import java.util.List;

import org.cn.csco.R;
import org.cn.csco.module.home.repository.model.Academic;
import org.cn.csco.module.home.repository.model.AcademicConference;
import org.cn.csco.module.home.repository.model.Announcement;
import org.cn.csco.module.home.repository.model.IHomeItem;
import org.cn.csco.module.home.repository.model.Notice;
import org.cn.csco.module.home.repository.model.SystemMsg;
import org.cn.csco.module.home.repository.model.TitleItem;
import org.cn.csco.module.live.repository.model.Live;
import org.cn.csco.module.schedule.repository.model.Schedule;
import org.cn.csco.util.ImageLoader;
import org.cn.csco.util.TimeUtil;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.BaseViewHolder> {

    /**
     * Stored as given, not copied, and read by getItemCount, getItemViewType and onBindViewHolder;
     * per RecyclerView rules, callers must notify the adapter after changing this list.
     */
    private List<IHomeItem> items;

    /**
     * Package-private so ItemClickListener can read it at click time; while it is null, clicks are
     * ignored.
     */
    OnItemClickListener itemClickListener;
    public HomeAdapter(List<IHomeItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the title and date views found in every layout; onBindViewHolder sets titleText for
     * every item without a null check, so each layout inflated here needs a text_title view.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView dateText;
        public View rootView;

        public BaseViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.text_title);
            dateText = itemView.findViewById(R.id.text_date);
            rootView = itemView;
        }
    }

    /**
     * Besides the shared views, binding switches between countDownGroup and livingText and writes
     * the countdown into bottomText.
     */
    public class LiveViewHolder extends BaseViewHolder {

        public TextView speakerText;
        public TextView locationText;
        public TextView bottomText;
        public Group countDownGroup;
        public TextView livingText;

        public LiveViewHolder(View itemView) {
            super(itemView);

            speakerText = itemView.findViewById(R.id.text_speaker);
            locationText = itemView.findViewById(R.id.text_location);
            bottomText = itemView.findViewById(R.id.bottom);
            countDownGroup = itemView.findViewById(R.id.countDownGroup);
            livingText = itemView.findViewById(R.id.text_living_in_process);
        }
    }

    public class AnnouncementViewHolder extends BaseViewHolder{

        public AnnouncementViewHolder(View v) {
            super(v);
        }
    }

    public class ConferenceViewHolder extends BaseViewHolder{

        public TextView locationText;
        public ImageView thumb;

        public ConferenceViewHolder(View itemView) {
            super(itemView);

            locationText = itemView.findViewById(R.id.text_location);
            // dateText 在 BaseViewHolder 中
            thumb = itemView.findViewById(R.id.img_thumb);
        }
    }

    public class AcademicViewHolder extends BaseViewHolder{

        public TextView sourceText;
        public ImageView thumb;

        public AcademicViewHolder(View itemView) {
            super(itemView);

            sourceText = itemView.findViewById(R.id.textSource);
            thumb = itemView.findViewById(R.id.img_thumb);
        }
    }

    public class NoticeViewHolder extends BaseViewHolder{

        public ImageView thumb;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_thumb);
        }
    }

    public class SystemViewHolder extends BaseViewHolder {

        public TextView contentText;

        public SystemViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.text_content);
        }
    }

    /**
     * Has the same countdown and live-state views as LiveViewHolder, plus typeText for the
     * schedule type.
     */
    public class ScheduleViewHolder extends BaseViewHolder{

        public Group countDownGroup;
        public TextView livingText;
        public TextView bottomText;
        public TextView speakerText;
        public TextView locationText;
        public TextView typeText;

        public ScheduleViewHolder(View v) {
            super(v);

            countDownGroup = v.findViewById(R.id.countDownGroup);
            livingText = v.findViewById(R.id.text_living_in_process);
            bottomText = v.findViewById(R.id.bottom);
            speakerText = v.findViewById(R.id.text_speaker);
            locationText = v.findViewById(R.id.text_location);
            typeText = v.findViewById(R.id.text_type);
        }
    }

    /**
     * moreView is shown or removed according to TitleItem.showMore.
     */
    public class TitleViewHolder extends BaseViewHolder{

        public View moreView;

        public TitleViewHolder(View v) {
            super(v);
            moreView = v.findViewById(R.id.more);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HomeAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder;

        // Cases 0 to 6 and 99 must match the codes returned by getItemType and used in
        // onBindViewHolder; any other code gets the schedule layout and holder.
        switch (viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_schedule, parent, false);
                baseViewHolder = new ScheduleViewHolder(view);
            } break;
            case 1: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_home_live, parent, false);
                baseViewHolder = new LiveViewHolder(view);
            } break;
            case 2: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_announcement, parent, false);
                baseViewHolder = new AnnouncementViewHolder(view);
            } break;
            case 3: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_academic_conference, parent, false);
                baseViewHolder = new ConferenceViewHolder(view);
            } break;
            case 4: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_academic, parent, false);
                baseViewHolder = new AcademicViewHolder(view);
            } break;
            case 5: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_home_notice, parent, false);
                baseViewHolder = new NoticeViewHolder(view);
            }break;
            case 6: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_home_system, parent, false);
                baseViewHolder = new SystemViewHolder(view);
            }break;
            case 99: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_home_title, parent, false);
                baseViewHolder = new TitleViewHolder(view);
            }break;
            default: {
                View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_schedule, parent, false);
                baseViewHolder = new ScheduleViewHolder(view);
            }break;
        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(HomeAdapter.BaseViewHolder holder, int position) {

        IHomeItem item = items.get(position);

        // Applied before the type switch, so every row gets a title; the system-message case then
        // overwrites it.
        holder.titleText.setText(item.getItemTitle());

        // The type is recomputed from the same item that chose the holder in onCreateViewHolder,
        // which is what keeps the casts below valid.
        switch(getItemViewType(position)) {
            case 0: {

                Schedule data = (Schedule) item;
                ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;

                // Cleared first because the loop below appends, and a recycled holder would
                // otherwise keep the previous row's speakers.
                viewHolder.speakerText.setText("");

                if (data.start != null) {
                    // Keeps at most the first 16 characters, so a 19-character start string shows
                    // only its first 16; a null start shows empty.
                    if (data.start.length() > 16) {
                        viewHolder.dateText.setText(data.start.substring(0, 16));
                    } else {
                        viewHolder.dateText.setText(data.start);
                    }
                } else {
                    viewHolder.dateText.setText("");
                }

                viewHolder.typeText.setText(data.type);
                viewHolder.locationText.setText(data.meeting_place);

                // Null names are skipped, and each name is followed by a space, so two speakers
                // become "A B " with a trailing space.
                if (data.speakers != null && data.speakers.size() > 0) {
                    for (String name : data.speakers) {
                        if (name == null) {
                            continue;
                        }

                        viewHolder.speakerText.append(name);
                        viewHolder.speakerText.append(" ");
                    }
                }

                // 日程的时间事件判断
                long startLong = TimeUtil.Companion.millisUntil(data.start);
                long endLong = TimeUtil.Companion.millisUntil(data.end);

                // Treats the row as in progress when the start value is at or below zero and the
                // end value is at or above zero; for example, start -5000 and end 60000 show the
                // live label.
                if (startLong <= 0 && endLong >= 0) {
                    // INVISIBLE rather than GONE keeps both views' space, so the row height does
                    // not change between the two states.
                    viewHolder.countDownGroup.setVisibility(View.INVISIBLE);
                    viewHolder.livingText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.countDownGroup.setVisibility(View.VISIBLE);
                    viewHolder.livingText.setVisibility(View.INVISIBLE);

                    // 倒计时
                    Pair<String, String> result = TimeUtil.Companion.getCountDown(data.start);
                    String timer = String.format("%s%s", result.first, result.second);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(timer);
                    // AbsoluteSizeSpan with dip false sets 50 pixels on the first part only; if
                    // first is "3" and second is "d", only the "3" is enlarged.
                    ssb.setSpan(new AbsoluteSizeSpan(50, false), 0, result.first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.bottomText.setText(ssb);
                }

            }break;
            case 1: {
                LiveViewHolder viewHolder = (LiveViewHolder) holder;
                Live data = (Live) item;

                // Live rows show a period built from both date and end rather than a truncated
                // start.
                viewHolder.dateText.setText(TimeUtil.Companion.formatPeriod(data.date, data.end));
                viewHolder.speakerText.setText(data.author);

                // 日程的时间事件判断
                long startLong = TimeUtil.Companion.millisUntil(data.date);
                long endLong = TimeUtil.Companion.millisUntil(data.end);

                // Same in-progress rule as schedules, measured from the live item's date instead
                // of start.
                if (startLong <= 0 && endLong >= 0) {
                    viewHolder.countDownGroup.setVisibility(View.INVISIBLE);
                    viewHolder.livingText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.countDownGroup.setVisibility(View.VISIBLE);
                    viewHolder.livingText.setVisibility(View.INVISIBLE);

                    // 倒计时
                    Pair<String, String> result = TimeUtil.Companion.getCountDown(data.date);
                    String timer = String.format("%s%s", result.first, result.second);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(timer);
                    ssb.setSpan(new AbsoluteSizeSpan(50, false), 0, result.first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.bottomText.setText(ssb);
                }

            }break;
            case 2: {

                AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
                Announcement data = (Announcement) item;

                // Repeats the title already set above the switch.
                viewHolder.titleText.setText(item.getItemTitle());
                viewHolder.dateText.setText(data.date);

            }break;
            case 3: {

                ConferenceViewHolder viewHolder = (ConferenceViewHolder) holder;

                AcademicConference data = (AcademicConference) item;
                viewHolder.locationText.setText(data.location);
                viewHolder.dateText.setText(data.date);

                ImageLoader.load(data.thumb, viewHolder.rootView, viewHolder.thumb);

            }break;
            case 4: {

                AcademicViewHolder viewHolder = (AcademicViewHolder) holder;

                Academic data = (Academic) item;
                // The source is shown after a fixed label prefix; a null source is formatted as
                // the text "null".
                viewHolder.sourceText.setText(String.format("来源:%s", data.source));
                viewHolder.dateText.setText(data.show_date);

            }break;
            case 5: {

                NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
                Notice data = (Notice) item;

                viewHolder.dateText.setText(data.getPublished_time());

            }break;
            case 6: {
                SystemViewHolder viewHolder = (SystemViewHolder) holder;
                SystemMsg.SystemData data = (SystemMsg.SystemData) item;

                // System messages show a fixed sender label instead of the item title.
                viewHolder.titleText.setText("Acme办公室");

                viewHolder.contentText.setText(data.content);
                if (!TextUtils.isEmpty(data.created_at)) {
                    // substring(0, 10) requires created_at to hold at least 10 characters; a
                    // shorter non-empty value throws StringIndexOutOfBoundsException.
                    viewHolder.dateText.setText(data.created_at.substring(0, 10));
                } else {
                    viewHolder.dateText.setText("");
                }

            }break;
            case 99: {

                TitleItem data = (TitleItem) item;

                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.titleText.setText(item.getItemTitle());

                if (data.showMore) {
                    viewHolder.moreView.setVisibility(View.VISIBLE);
                } else {
                    // GONE removes the view's space, unlike the INVISIBLE used for the countdown
                    // views.
                    viewHolder.moreView.setVisibility(View.GONE);
                }

            }break;
            // Unknown types keep only the title set above the switch.
            default:break;
        }

        // A new listener is created on each bind and captures the position as of this bind.
        holder.rootView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each item reports its own type code, which drives both holder creation and binding.
        return items.get(position).getItemType();
    }
}
