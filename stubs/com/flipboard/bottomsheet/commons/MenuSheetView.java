// Stand-in for Flipboard's MenuSheetView (UI library not served): a titled list of a menu resource's items.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class MenuSheetView extends FrameLayout {
    public enum MenuType { LIST }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout list;
    private final OnMenuItemClickListener listener;

    /**
     * menuType is ignored and the enum offers only LIST, whereas the library also has a GRID
     * layout; every sheet here is a vertical list.
     */
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.menu = new PopupMenu(context, this).getMenu();
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.GRAY);
            titleView.setPadding(pad, pad, pad, pad);
            list.addView(titleView);
        }
        addView(list);
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setEnabled(item.isEnabled());
            // The listener's boolean result is ignored, and the sheet is not dismissed here after
            // a click.
            row.setOnClickListener(v -> {
                if (listener != null) listener.onMenuItemClick(item);
            });
            list.addView(row);
        }
    }
}
