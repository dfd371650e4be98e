// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2): a small working replacement with only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.Subject;

/**
 * Asks for runtime permissions and reports the answer as an Observable. Permissions already granted
 * give true at once; otherwise the missing ones are requested through a headless fragment added to
 * the activity, and the single emitted value is true only if every one of them was granted.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /** Requests the permissions when subscribed; emits one Boolean (all granted) and completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return requestFragment().request(missing.toArray(new String[0]));
            }
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) fragment;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(created, TAG).commitNowAllowingStateLoss();
        return created;
    }

    /** Headless fragment that owns the platform permission requests and emits their results. */
    public static class RxPermissionsFragment extends Fragment {

        private final List<Subject<Boolean>> mPending = new ArrayList<>();

        public RxPermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            Subject<Boolean> subject = AsyncSubject.create();
            mPending.add(subject);
            // The index of the subject is the request code, which must fit in the low 16 bits.
            requestPermissions(permissions, mPending.size() - 1);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode < 0 || requestCode >= mPending.size() || mPending.get(requestCode) == null) {
                return;
            }
            Subject<Boolean> subject = mPending.set(requestCode, null);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
            while (!mPending.isEmpty() && mPending.get(mPending.size() - 1) == null) {
                mPending.remove(mPending.size() - 1);
            }
        }
    }
}
