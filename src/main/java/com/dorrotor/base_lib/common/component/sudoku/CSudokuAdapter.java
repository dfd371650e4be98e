/*
 * Shows one game card in a vlayout section and, when tapped, opens the game's web page through
 * ARouterEx. The game URL and image are fixed at construction. wxappId and liteUrl are set later
 * and read only at tap time, so a value set after binding still reaches the page.
 */
package com.dorrotor.base_lib.common.component.sudoku;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ARouterEx;

/**
 * The sudoku (九宫格) game card of a course: its image; tapping it opens the game's H5 page. The
 * mini-program id and path (wxappId, liteUrl) travel with the page for it to hand on to WeChat.
 */
public class CSudokuAdapter extends DelegateAdapter.Adapter<CSudokuAdapter.Holder> {
    private final Context context;
    private final String gameUrl;
    private final String gameImage;
    /**
     * Both this and liteUrl stay null until their setters run; the card shows without them.
     */
    private String wxappId;
    private String liteUrl;

    public CSudokuAdapter(Context context, String gameUrl, String gameImage) {
        this.context = context;
        this.gameUrl = gameUrl;
        this.gameImage = gameImage;
    }

    public void setWxappId(String wxappId) {
        this.wxappId = wxappId;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.base_component_sudoku, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // An empty or null image URL shows the placeholder directly instead of asking Glide to
        // load nothing.
        if (!TextUtils.isEmpty(gameImage)) {
            Glide.with(holder.image).load(gameImage).placeholder(R.drawable.base_sudoku_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.base_sudoku_placeholder);
        }
        // The lambda reads the fields when tapped, not when bound, so the extras carry the latest
        // wxappId and liteUrl. The page opens with the adapter's Context, so it starts from the
        // screen that Context belongs to.
        holder.itemView.setOnClickListener(v -> ARouterEx.Base.skipToNormalWebPage(gameUrl)
                .withString("wxappId", wxappId)
                .withString("liteUrl", liteUrl)
                .navigation(context));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_sudoku_game);
        }
    }
}
