package com.lorvotra.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorvotra.fragment.AppListFragment;
import com.lorvotra.fragment.CategoryListFragment;

/**
 * The apps of one category (extras app_category_mtypecode, app_category_typecode, app_category_mtypename
 * and page_label: the categories page it was opened from), under the category's name: the app list
 * named by the category's type code.
 */
public class AppGameCategoryDetailActivity extends FragmentActivity {

    int mainTypeCode;
    int typeCode;
    String pageLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTypeCode = getIntent().getIntExtra("app_category_mtypecode", 0);
        typeCode = getIntent().getIntExtra("app_category_typecode", 0);
        pageLabel = getIntent().getStringExtra("page_label");
        String name = getIntent().getStringExtra("app_category_mtypename");
        setTitle(name);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, AppListFragment.newInstance(
                    new CategoryListFragment(), String.valueOf(typeCode), AppListFragment.pageParams(pageLabel, name),
                    null)).commit();
        }
    }
}
