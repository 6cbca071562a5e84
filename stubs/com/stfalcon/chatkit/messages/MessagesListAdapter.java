// Stand-in for ChatKit's MessagesListAdapter (UI library not served): rows with date header, image, text, sender and time.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no load-more callback and no message selection here, both of which ChatKit's adapter
 * offers.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView header;
        final LinearLayout bubble;
        final ImageView image;
        final TextView text;
        final TextView meta;

        Holder(LinearLayout row, TextView header, LinearLayout bubble, ImageView image, TextView text, TextView meta) {
            super(row);
            this.header = header;
            this.bubble = bubble;
            this.image = image;
            this.text = text;
            this.meta = meta;
        }
    }

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /**
     * Only the message is inserted; ChatKit also inserts a separate date header item when the day
     * changes, whereas here the header is drawn inside each row in onBindViewHolder.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (items.size() > 1) notifyItemChanged(1);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Every row uses one layout built in code, unlike ChatKit, which inflates separate incoming
     * and outgoing, text and image layouts chosen by view type.
     */
    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float dp = parent.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * dp);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView header = new TextView(parent.getContext());
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setPadding(0, pad, 0, pad);
        LinearLayout bubble = new LinearLayout(parent.getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView text = new TextView(parent.getContext());
        TextView meta = new TextView(parent.getContext());
        meta.setTextSize(11);
        meta.setTextColor(Color.GRAY);
        bubble.addView(image, new LinearLayout.LayoutParams((int) (200 * dp), (int) (150 * dp)));
        bubble.addView(text);
        bubble.addView(meta);
        row.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, header, bubble, image, text, meta);
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        MESSAGE message = items.get(position);
        boolean outgoing = message.getUser() != null && senderId.equals(message.getUser().getId());
        boolean newDay = position == items.size() - 1
                || !DateFormatter.isSameDay(message.getCreatedAt(), items.get(position + 1).getCreatedAt());
        holder.header.setVisibility(newDay ? View.VISIBLE : View.GONE);
        holder.header.setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(message.getCreatedAt())
                : DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.STRING_DAY_MONTH_YEAR));
        String imageUrl = message instanceof MessageContentType.Image ? ((MessageContentType.Image) message).getImageUrl() : null;
        holder.image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        if (imageUrl != null && imageLoader != null) imageLoader.loadImage(holder.image, imageUrl, null);
        String text = message.getText();
        holder.text.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        holder.text.setText(text);
        String time = DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME);
        holder.meta.setText(outgoing || message.getUser() == null ? time : message.getUser().getName() + " · " + time);
        ((LinearLayout.LayoutParams) holder.bubble.getLayoutParams()).gravity = outgoing ? Gravity.END : Gravity.START;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * holder.itemView.getResources().getDisplayMetrics().density);
        background.setColor(outgoing ? Color.rgb(0xE8, 0xE0, 0xCC) : Color.rgb(0xF0, 0xF0, 0xF0));
        holder.bubble.setBackground(background);
        holder.bubble.setOnClickListener(v -> {
            if (onMessageClickListener != null) onMessageClickListener.onMessageClick(message);
        });
    }
}
