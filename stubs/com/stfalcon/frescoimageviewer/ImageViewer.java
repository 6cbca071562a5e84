// Stand-in for stfalcon's FrescoImageViewer (UI library not served): a full-screen dialog paging through image URLs with Fresco.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.List;

public class ImageViewer {
    public static class Builder {
        private final Context context;
        private final List<String> urls;
        private int backgroundColor = Color.BLACK;
        private int startPosition;

        public Builder(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.dialog.show();
            return viewer;
        }
    }

    private final Dialog dialog;

    /**
     * Pages hold plain SimpleDraweeViews, so there is no pinch zoom, swipe-to-dismiss or overlay,
     * all of which FrescoImageViewer provides.
     */
    private ImageViewer(Builder builder) {
        RecyclerView pager = new RecyclerView(builder.context);
        pager.setBackgroundColor(builder.backgroundColor);
        pager.setLayoutManager(new LinearLayoutManager(builder.context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SimpleDraweeView) holder.itemView).setImageURI(builder.urls.get(position));
            }

            @Override public int getItemCount() {
                return builder.urls.size();
            }
        });
        pager.scrollToPosition(builder.startPosition);
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }
}
