/*
 * Adds one goods item to the cart through the shop-cart service. On success it shows a toast,
 * flies the goods picture from the tapped view to the view's cart target, and asks the mall
 * service found through ARouter to refresh the cart count. Each request lives in one
 * CompositeDisposable, so onDestroy must be called when the view goes away. The view supplies the
 * host activity and the view where the animation ends.
 */
package com.ralvavan.niangaomama.micropage.shopcart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.service.IMallService;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Puts one piece of a micro page goods into the cart (its link and page title as the source), then
 * flies its picture to the toolbar cart and has the mall service fetch the new cart count (it tells the pages).
 */
public class MicroShopCartPresenter {
    /**
     * Length of the fly-to-cart animation in milliseconds.
     */
    private static final long FLY_MS = 500;

    private final MicroShopCartContract.View view;
    /**
     * Holds each add-cart subscription until onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String channelCodeMall;
    private String pageTitle;

    public MicroShopCartPresenter(MicroShopCartContract.View view) {
        this.view = view;
    }

    public void setChannelCodeMall(String channelCodeMall) {
        this.channelCodeMall = channelCodeMall;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void onClickAddCart(BaseMicroComponentBean component, MicroGoodsBean goods, View startAnimView) {
        // Goods without an id sends nothing, so no request, toast or animation happens.
        if (goods == null || goods.getGoodsId() == null) {
            return;
        }
        // A null skuId becomes 0, and the name snapshot prefers title1 and falls back to name.
        // Both price snapshots use the sell price, and the quantity is always 1.
        AddCartReq req = new AddCartReq.Builder()
                .goodsId(goods.getGoodsId())
                .skuId(goods.getSkuId() == null ? 0 : goods.getSkuId())
                .goodsNameSnapshot(goods.getTitle1() != null ? goods.getTitle1() : goods.getName())
                .itemPriceSnapshot(goods.getSellPrice())
                .appPriceSnapshot(goods.getSellPrice())
                .pictureUrlSnapshot(goods.getImage())
                .itemNum(1)
                .jumpUrl(goods.buildUrl())
                .build();
        // The response passes through RxHelper.handleResult typed as Boolean; any error goes to
        // the toast with the throwable's message.
        disposables.add(ServiceFactory.getServiceFactory().getShopCartService().addCart(req)
                .compose(RxHelper.<Boolean>handleResult())
                .subscribe(added -> {
                    view.showMsg("已加入购物车");
                    flyToCart(goods, startAnimView);
                    // The mall service may be absent, in which case the count is not refreshed.
                    IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
                    if (mallService != null) {
                        mallService.updateShopCartNumber();
                    }
                }, throwable -> view.showMsg(throwable.getMessage())));
    }

    /** Ends the pending adds, so their answers reach no destroyed view. */
    public void onDestroy() {
        disposables.clear();
    }

    private void flyToCart(MicroGoodsBean goods, View startView) {
        Activity activity = view.getAttachActivity();
        View endView = view.getAnimEndView();
        // The animation is skipped when the activity or either endpoint view is missing; the cart
        // add has already succeeded by then.
        if (activity == null || startView == null || endView == null) {
            return;
        }
        // The flying copy goes into the decor view so it can cross any layout inside the window.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        // Both positions are window coordinates, so setting them as X and Y on a child of the
        // decor view places the copy over the same spots.
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        ImageView flying = new ImageView(activity);
        MicroImageLoadUtil.load(activity, flying, goods.getImage());
        // The copy is a square the size of the start view's shorter side, at least 1 px. For
        // example, a 200×150 view gives 150×150, and a 0×0 view gives 1×1.
        int size = Math.max(1, Math.min(startView.getWidth(), startView.getHeight()));
        root.addView(flying, new ViewGroup.LayoutParams(size, size));
        flying.setX(start[0]);
        flying.setY(start[1]);
        // Moves the copy's position to the end view's top-left while shrinking it to a fifth, over
        // FLY_MS.
        flying.animate().x(end[0]).y(end[1]).scaleX(0.2f).scaleY(0.2f).setDuration(FLY_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the copy when the animation ends keeps views from piling up in
                        // the decor view after repeated adds.
                        root.removeView(flying);
                    }
                }).start();
    }
}
