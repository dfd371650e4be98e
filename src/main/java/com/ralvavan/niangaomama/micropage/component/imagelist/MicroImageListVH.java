package com.ralvavan.niangaomama.micropage.component.imagelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.MicroViewUtil;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;

/** One image cell (library_micro_layout_recycler_item_image, an ExImageView holding its node) of an image component. */
public class MicroImageListVH extends RecyclerView.ViewHolder {
    public ImageView iv;

    public MicroImageListVH(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv_micro_image);
    }

    /**
     * Shows the image, asked for at the cell's width (px, 0 for any) with the height the URL's
     * size gives; a tap goes where the image says. Exposure and click go through adapter.
     */
    public void bind(BaseMicroAdapter<?, ?> adapter, MicroImageBean bean, int sIndex, int width) {
        String url = bean == null ? null : bean.getImage();
        if (width > 0) {
            url = AliOssPhotoUtils.limitWidthSize(url, width);
            MicroViewUtil.setViewHeight(iv, width, url);
        }
        MicroImageLoadUtil.load(adapter.getContext(), iv, url);
        RxHelper.viewClick(itemView, o -> {
            MicroNodeUtil.onMicroImageClick(adapter, bean);
            adapter.recordExViewClick(sIndex, itemView);
        });
        if (bean != null) {
            adapter.initExposure(sIndex, bean, itemView);
        }
    }
}
