/*
 * Opens the category detail screen for a tapped grid cell, passing the category's main type code,
 * type code and main type name. It also records a click statistic whose page id and page label
 * depend on the adapter's page label.
 */
package com.lorvotra.apps;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvotra.activity.AppGameCategoryDetailActivity;
import com.lorvotra.entity.CategoryInfo;
import com.lorvotra.statistic.ClickStatistic;

final class CategoryClickListener implements View.OnClickListener {
    final CategoryGridAdapter adapter;

    CategoryClickListener(CategoryGridAdapter categoryAdapter) {
        adapter = categoryAdapter;
    }

    @Override
    public final void onClick(View v) {
        // The cell's index is read from the view id, so each cell's id must equal its index in
        // categories or the lookup fails or picks the wrong category.
        int pos = v.getId();
        CategoryInfo categoryInfo = adapter.categories.get(pos);
        Intent intent = new Intent(adapter.context, AppGameCategoryDetailActivity.class);
        intent.putExtra("app_category_mtypecode", categoryInfo.mainTypeCode);
        intent.putExtra("app_category_typecode",        categoryInfo.typeCode);
        intent.putExtra("app_category_mtypename",    categoryInfo.mainTypeName);
        // A label containing "app_" selects the app categories page, p45. A null, empty or any
        // other label falls to the game categories branch, p59.
        if (!TextUtils.isEmpty(adapter.pageLabel) && adapter.pageLabel.contains("app_")) {
            intent.putExtra("page_label",    "app_categories");
            ClickStatistic.recordClick("p45", "m3", "a65", null,
                    String.valueOf(adapter.categories.size()), String.valueOf(pos), null,
                    String.valueOf(categoryInfo.mainTypeCode), null, String.valueOf(categoryInfo.typeCode), null, null, null);
        } else {
            intent.putExtra("page_label",    "game_categories");
            ClickStatistic.recordClick("p59", "m3", "a65", null,
                    String.valueOf(adapter.categories.size()), String.valueOf(pos), null,
                    String.valueOf(categoryInfo.mainTypeCode), null, String.valueOf(categoryInfo.typeCode), null, null, null);
        }

        adapter.context.startActivity(intent);
    }
}
