/*
 * Hosts micro pages in one container, each a NormalMicroPageFragment tagged "normalmicropage" plus
 * its page id. ARouter fills the route fields, which configure the first page; bottom-tab taps
 * call switchPage, which hides the visible page and then shows or creates the target. The activity
 * is each fragment's bottom-tab delegate: it inflates one shared tab view on demand and toggles a
 * spacer view when the tab bar appears or goes away. currentPageId records which tag is visible,
 * and onStart asks the mall service to refresh the cart count.
 */
package com.ralvavan.niangaomama.micropage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.bottomtab.MicroBottomTabDelegate;
import com.ralvavan.niangaomama.micropage.component.bottomtab.MicroBottomTabItemBean;
import com.ralvavan.niangaomama.micropage.component.bottomtab.MicroBottomTabView;

@Route(path = ARouterEx.Base.NORMAL_MICRO_PAGE)
public class NormalMicroPageActivity extends BaseActivity implements MicroBottomTabDelegate {

    @Autowired
    public String pageId;
    @Autowired
    public String title;
    @Autowired
    public String linkDesc;
    @Autowired
    String wholeUrl;
    @Autowired
    String channelCodeMall;

    private MicroBottomTabView bottomTabView = null;
    private boolean bottomTabShowed = false;
    private View mbtEmpty;
    private String currentPageId;

    @Override
    protected boolean useDefaultToolBarStyle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity_normal_micro_page);

        mbtEmpty = findViewById(R.id.mbt_empty);
        // Fills the @Autowired fields from the launch extras; this must run before the fields are
        // passed to the first fragment below.
        ARouter.getInstance().inject(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Restored pages lost the fields set below, so they give way to a fresh page.
            FragmentTransaction removal = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored instanceof NormalMicroPageFragment) {
                    removal.remove(restored);
                }
            }
            // Runs the removal at once, so no restored fragment with the same tag remains when the
            // fresh one is added.
            removal.commitNow();
        }
        NormalMicroPageFragment microPageFragment = new NormalMicroPageFragment();
        microPageFragment.setPageId(pageId);
        microPageFragment.setTitle(title);
        microPageFragment.setLinkDesc(linkDesc);
        microPageFragment.setChannelCodeMall(channelCodeMall);
        microPageFragment.setWholeLink(wholeUrl);
        microPageFragment.setBottomTabDelegate(this);
        // Lets switchPage find this page by tag and skip a tap on it.
        currentPageId = pageId;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // With a pageId of "12", the tag is "normalmicropage12".
        fragmentTransaction.add(R.id.frame_micro_page, microPageFragment, "normalmicropage" + pageId);
        fragmentTransaction.commit();
    }

    @Override
    public void switchPage(MicroBottomTabItemBean data) {
        // A tab id of 7 becomes "7", so a second tap on the open page returns early.
        String dataPageId = String.valueOf(data.getDataPageId());
        if (dataPageId.equals(currentPageId)) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fromFragment = fragmentManager.findFragmentByTag("normalmicropage" + currentPageId);
        Fragment targetFragment = fragmentManager.findFragmentByTag("normalmicropage" + dataPageId);
        // A fragment of another type under this tag counts as absent, and a new page replaces it.
        if (!(targetFragment instanceof NormalMicroPageFragment)) {
            targetFragment = null;
        }
        // Updated before the commit, so the next switch hides the page now shown.
        currentPageId = dataPageId;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fromFragment != null) {
            fragmentTransaction.hide(fromFragment);
        }
        if (targetFragment == null) {
            NormalMicroPageFragment microPageFragment = new NormalMicroPageFragment();
            microPageFragment.setPageId(dataPageId);
            microPageFragment.setTitle("");//子级页面的标题给空字符串
            microPageFragment.setLinkDesc(data.getLinkDesc());
            microPageFragment.setChannelCodeMall(data.getDataChannelCodeMall());
            microPageFragment.setBottomTabDelegate(this);
            fragmentTransaction.add(R.id.frame_micro_page, microPageFragment, "normalmicropage" + dataPageId);
        } else {
            ((NormalMicroPageFragment) targetFragment).updateBottomTabIfHas();
            fragmentTransaction.show(targetFragment);
        }
        // Lets a tab switch proceed even after the state is saved, but the switch can then be lost
        // on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public MicroBottomTabView getMicroBottomTabView() {
        // A ViewStub inflates only once, so the result is cached and every later call reuses it.
        if (bottomTabView == null) {
            ViewStub viewStub = findViewById(R.id.vs_mbt);
            viewStub.inflate();
            bottomTabView = findViewById(R.id.mbt);
        }
        // Shown on each call, even if it was hidden before.
        bottomTabView.setVisibility(View.VISIBLE);
        return bottomTabView;
    }

    @Override
    public void onBottomTabShowChange(boolean show) {
        // bottomTabShowed starts false, so an initial hide leaves the spacer as the layout set it.
        if (bottomTabShowed != show) {
            bottomTabShowed = show;
            mbtEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateShopCartNumber();
    }

    public void updateShopCartNumber(){
        // Resolves the service by its interface and yields null when no implementation is
        // registered, so the call is skipped.
        IMallService iMallService = ARouter.getInstance().navigation(IMallService.class);
        if (null != iMallService){
            iMallService.updateShopCartNumber();
        }
    }

}
