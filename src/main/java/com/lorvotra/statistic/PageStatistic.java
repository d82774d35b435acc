/*
 * Measures how long a page stayed open and reports it. markStart stores a nanoTime stamp, and
 * recordPage turns the elapsed time into milliseconds, drops a repeat of the last reported page
 * that lasted under 500 ms, and otherwise sends a JSON record through StatRequest. All state is
 * static and shared, so markStart must run before each recordPage; a recordPage without a fresh
 * start does nothing, because each path after the first check sets startTime back to zero.
 */
package com.lorvotra.statistic;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PageStatistic
 * @Description: 统计页面的访问停留深度 -- ***某些页面访问时长过短的情况下属于无效数据
 */
public final class PageStatistic {

    /**
     * Zero means no page is being timed.
     */
    private static long startTime = 0;
    /**
     * Together with the two fields below, this holds the page of the last record sent; the next
     * call compares against it to spot short repeats.
     */
    static String page;
    static String mtypeCode;
    static String pageValue;

    /**
     * 标记页面开始时间
     */
    public static void markStart() {
        startTime = System.nanoTime();
    }

    /**
     * 记录停留时长
     *
     * @param page
     *            页面名字
     * @param mtypeCode
     *            分类name
     * @param pageValue
     *            页面的一些信息，比如公告id，专题id
     */
    public static void recordPage(String page, String mtypeCode,
            String pageValue) {
        recordPage(page, mtypeCode, pageValue, null);
    }

    /**
     * 记录停留时长
     *
     * @param page
     *            页面名字
     * @param mtypeCode
     *            分类name
     * @param pageValue
     *            页面的一些信息，比如公告id，专题id
     * @param isAd
     *            是否是广告
     */
    public static void recordPage(String page, String mtypeCode,
            String pageValue, String isAd) {
        try {
            if (startTime == 0) {
                return;
            }
            // Dividing nanoseconds by 1000 twice gives whole milliseconds, e.g. 1,234,567,890 ns
            // becomes 1234 ms.
            long duration = ((System.nanoTime() - startTime) / 1000 / 1000);

            // 与上次记录的页面相同且停留时长过短(500毫秒以下)的，属于无效数据，直接舍弃
            if (TextUtils.equals(PageStatistic.page, page)
                    && TextUtils.equals(PageStatistic.mtypeCode, mtypeCode)
                    && TextUtils.equals(PageStatistic.pageValue, pageValue)
                    && duration < 500) {
                startTime = 0;
                return;
            }
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page", page);
            jsonObject.put("duration", String.valueOf(duration));
            // Optional keys are only added when a value is given.
            if (mtypeCode != null) {
                jsonObject.put("mtypecode", mtypeCode);
            }
            if (pageValue != null) {
                jsonObject.put("pagevalue", pageValue);
            }
            if (isAd != null) {
                jsonObject.put("isad", isAd);
            }
            StatRequest request = new StatRequest(jsonObject,
                    "1000102");
            // Without a context the request is built but not sent, yet the page still becomes the
            // last recorded one below.
            if (StatConfig.context != null) {
                request.send(StatConfig.context);
            }
            startTime = 0;
            PageStatistic.page = page;
            PageStatistic.mtypeCode = mtypeCode;
            PageStatistic.pageValue = pageValue;
        } catch (JSONException e) {
            // On a JSON failure the timer is cleared but the last recorded page stays as it was.
            startTime = 0;
        }
    }
}
