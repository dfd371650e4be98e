/*
 * Defers showing an advert until a chosen screen is entered. A caller records a target activity
 * with add(); a later commit() with an instance of that same class, whose class name is not in the
 * ignore set, asks AdSplashManager for an advert stream. Each AdInfoBean it emits on the main
 * thread starts AdvertActivity with the bean as the "adInfoBean" extra. A commit() with a non-null
 * activity always clears the pending target, so each add() produces at most one attempt.
 */
package com.dorrotor.base_lib.advert;

import android.app.Activity;
import android.content.Intent;

import com.dorrotor.base_lib.advert.view.AdvertActivity;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

public class AdLaunchHelper {

    public static final String TAG = "AdLaunchHelper";

    /**
     * Lazily created shared instance returned by newInstance(); the pending target and ignore set
     * live on it and persist across calls.
     */
    private static AdLaunchHelper adLaunchHelper;
    /**
     * Pending target recorded by add(); null means no advert is due, and commit() then does
     * nothing.
     */
    private @Nullable
    Class addActivityClass;
    /**
     * Fully qualified class names that never trigger an advert, even when they match the pending
     * target.
     */
    private Set<String> ignoreActivityNames = new HashSet<>();


    private AdLaunchHelper() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating separate instances.
     */
    public static AdLaunchHelper newInstance() {
        if (null == adLaunchHelper) {
            synchronized (AdLaunchHelper.class) {
                if (null == adLaunchHelper) {
                    adLaunchHelper = new AdLaunchHelper();
                }
            }
        }
        return adLaunchHelper;
    }

    /**
     * 传入忽略行为 目前只能传入界面名称，否则无效果
     */
    public void configIgnore(String activityName) {
        ignoreActivityNames.add(activityName);
    }

    /**
     * 添加后，就意味着下次进入指定界面，触发展示广告行为
     */
    public void add(Activity activity) {
        this.addActivityClass = activity == null ? null : activity.getClass();
    }

    /**
     * 提交动作后，执行该方法，就会完成广告获取流程，拿到数据后，直接进入广告展示界面
     */
    public void commit(Activity activity) {
        if (null != addActivityClass) {
            if (null != activity) {

                // Class names are compared rather than Class objects, so the ignore set must hold
                // names in Class.getName() form, such as "com.example.MainActivity".
                String currentActivityName = activity.getClass().getName();
                //当前页面与添加页面相同，并且当前页面不在ignoreActivityName中 才开始获取广告
                if (addActivityClass.getName().equals(currentActivityName) && !ignoreActivityNames.contains(currentActivityName)) {
                    // The flag passed on is the inverse of the splash server fetch result, so a
                    // failed or absent fetch asks for the fallback path.
                    boolean isNetworkFail = !AdSplashManager.getInstance().getAdFetchServerResult();

                    Observable<AdInfoBean> observable = AdSplashManager.getInstance().getAdInfoFromSplash(isNetworkFail);

                    // A null stream means no advert is available; the target is still cleared
                    // below.
                    if (observable != null) {
                        startAdvertActivity(activity, observable);
                    }
                    addActivityClass = null;
                    return;

                }
                // Reached when the current screen differs or is ignored; the pending advert is
                // dropped rather than kept for a later matching screen.
                addActivityClass = null;
            }
        }
    }

    /**
     * 拉取广告、并传递Activity
     */
    private void startAdvertActivity(final Activity activity, Observable<AdInfoBean> observable) {
        NLog.info(TAG, "startAdvertActivity");
        // Delivery is moved to the main thread because onNext starts an activity from the given
        // Activity.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AdInfoBean adInfoBean) {
                        startAdvertActivity(activity, adInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 跳转到广告展示页面
     */
    private void startAdvertActivity(Activity activity, AdInfoBean adInfoBean) {
        // Catches failures such as a null bean in toString() or a startActivity error, so a bad
        // advert never crashes the calling screen.
        try {
            Intent intent = new Intent(activity, AdvertActivity.class);
            intent.putExtra("adInfoBean", adInfoBean);
            NLog.info(TAG, "onNext,adInfoBean = " + adInfoBean.toString());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
