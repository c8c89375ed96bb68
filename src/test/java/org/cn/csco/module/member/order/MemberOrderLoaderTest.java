package org.cn.csco.module.member.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.cn.csco.ApiServerRule;
import org.cn.csco.module.base.BaseSubscriber;
import org.cn.csco.module.user.repository.model.MemberOrderInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop order the shop pay screen places before handing its prepay parameters to WeChat Pay.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberOrderLoaderTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        api.signIn(ApiServerRule.MEMBER);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void placesTheOrderOfThePurchase() {
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<MemberOrderInfo> orders = new ArrayList<>();
        MemberOrderLoader.Companion.loadOrder("501", new BaseSubscriber<MemberOrderInfo>() {
            @Override
            public void onSuccess(MemberOrderInfo info) {
                orders.add(info);
            }
        }, owner);
        shadowOf(getMainLooper()).idle();

        assertEquals(1, orders.size());
        assertEquals(api.server.lastOrderId(), orders.get(0).getOut_trade_no());
        assertNotNull(orders.get(0).getPrepay_id());
    }
}
