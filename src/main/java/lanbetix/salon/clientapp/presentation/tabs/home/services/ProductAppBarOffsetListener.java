/*
 * Adapts app bar scroll offsets into toolbar updates. The constructor captures the product detail
 * screen's drawable, results, binding, product and action bar. On each offset change, it forwards
 * them together with the layout and the offset to a static companion method on
 * ProductDetailActivity.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;

import lanbetix.salon.clientapp.models.Product;

import app.binding.ProductDetailBinding;

import io.realm.RealmResults;

public final class ProductAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final Drawable toolbarBackground;
   public final ProductDetailActivity activity;
   /**
    * Query results that are passed unchanged to the toolbar update.
    */
   public final RealmResults realm;
   public final ProductDetailBinding dataSource;
   public final Product product;
   public final ActionBar actionBar;

   @Override
   public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
      // All captured fields are final, so every callback reuses the objects given at construction;
      // only the layout and the offset vary from call to call.
      ProductDetailActivity.Companion.updateToolbarOnOffset(this.toolbarBackground, this.activity, this.realm, this.dataSource, this.product, this.actionBar, appBarLayout, offset);
   }

   public ProductAppBarOffsetListener(Drawable toolbarBackground, ProductDetailActivity activity, RealmResults realm, ProductDetailBinding dataSource, Product product, ActionBar actionBar) {
      this.toolbarBackground = toolbarBackground;
      this.activity = activity;
      this.realm = realm;
      this.dataSource = dataSource;
      this.product = product;
      this.actionBar = actionBar;
   }
}
