/*
 * Follows the local news screens: the home menu's fourth entry opens NewsTopActivity_, whose
 * category grid, popup and search lead to NewsListActivity_, while its rows lead to
 * NewsDetailActivity_. Posting goes through ReleaseEditActivity with a photo picked from the
 * Gallery provider defined here, which serves one temporary PNG named by its static path; the test
 * then fetches the uploaded image from its URL. Paging in MyReleaseActivity is driven by page(),
 * which waits until the list's adapter object changes. field() reads private fields where a value
 * is not shown in any view.
 */
package com.braveto.swapp.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.TestServer;
import com.braveto.swapp.Ui;
import com.braveto.swapp.activity.MainActivity_;
import com.braveto.swapp.activity.MyReleaseActivity;
import com.braveto.swapp.activity.NewsDetailActivity_;
import com.braveto.swapp.activity.NewsListActivity_;
import com.braveto.swapp.activity.NewsTopActivity_;
import com.braveto.swapp.activity.ReleaseEditActivity;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.query.QueryRelease;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Local news from the home menu, a category's list and the search, a news page, posting an item, "my posts". */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void localNewsShowsAdsCategoriesWithTheirPopupAndTheLatestNewsWhoseRowOpensItsPage() {
        NewsTopActivity_ top = newsFromHome();
        // The news ads must be loaded before their count is checked, and the flow's adapter is
        // waited on as well.
        Ui.waitFor(() -> ConstantValue.getAdvs_3() != null && ((AdapterView<?>) top.findViewById(R.id.viewflow)).getAdapter() != null);
        assertEquals(1, ConstantValue.getAdvs_3().size());
        AdapterView<?> categories = top.findViewById(R.id.gridview_menu);
        // Category names are read from each grid cell's ItemText view.
        assertEquals(Arrays.asList("房屋租售", "求职招聘", "便民信息"), Ui.rowTexts(categories.getAdapter(), R.id.ItemText));
        ListView latest = top.findViewById(R.id.news_list);
        List<String> titles = Ui.rowTexts(latest.getAdapter(), R.id.news_title);
        System.out.println("local news: categories, latest " + titles);
        // Only containment is checked, not order.
        assertTrue(titles.containsAll(Arrays.asList("本周六停水通知", "招聘餐厅服务员", "兴庆区两室一厅出租")));
        assertFalse(titles.contains("贺兰三室出售"));

        // Tapping the first category, 房屋租售, opens a popup of its sub-categories instead of a list
        // screen.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> cell = new ArrayList<>();
        // The cell is found by its text 二手房; its parent holds the image whose click opens the
        // list.
        popup.findViewsWithText(cell, "二手房", View.FIND_VIEWS_WITH_TEXT);
        ((View) cell.get(0).getParent()).findViewById(R.id.ivGridView).performClick();
        NewsListActivity_ sub = Ui.next(top, NewsListActivity_.class);
        assertEquals("二手房", Ui.text(sub, R.id.news_category));

        // Rows are addressed by the title's index, so any order of the list works.
        latest.performItemClick(null, titles.indexOf("兴庆区两室一厅出租"), 0);
        NewsDetailActivity_ page = Ui.next(top, NewsDetailActivity_.class);
        Ui.waitFor(() -> !Ui.text(page, R.id.news_title).isEmpty());
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.news_title, R.id.news_xxlx, R.id.news_detail, R.id.news_lxr, R.id.news_lxdz, R.id.news_lxdh}) {
            shown.add(Ui.text(page, id));
        }
        System.out.println("news page: " + shown);
        assertEquals(Arrays.asList("兴庆区两室一厅出租", "房屋出租", "家电齐全，拎包入住", "王先生", "银川市兴庆区", "13900000001"), shown);
    }

    @Test
    public void aCategoryListsItsNewsAndTheSearchListsMatchingTitlesButNeedsAText() {
        NewsTopActivity_ top = newsFromHome();
        AdapterView<?> categories = top.findViewById(R.id.gridview_menu);
        // Category 1, 求职招聘, goes straight to its list, and the top screen finishes.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        NewsListActivity_ jobs = Ui.next(top, NewsListActivity_.class);
        assertTrue(top.isFinishing());
        assertEquals("求职招聘", Ui.text(jobs, R.id.news_category));
        assertEquals(Collections.singletonList("招聘餐厅服务员"), rows(jobs));
        // A category list opened from the grid shows the release button; the search list hides it
        // as INVISIBLE, which keeps its space in the layout.
        assertEquals(View.VISIBLE, jobs.findViewById(R.id.release_pre).getVisibility());

        // Back from the list starts a new top screen rather than returning to the one that
        // finished.
        jobs.findViewById(R.id.back_btn).performClick();
        NewsTopActivity_ again = Ui.next(jobs, NewsTopActivity_.class);
        again.findViewById(R.id.search_btn).performClick();
        // An empty search box only brings up a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.search_text)).setText("出租");
        again.findViewById(R.id.search_btn).performClick();
        NewsListActivity_ found = Ui.next(again, NewsListActivity_.class);
        // The heading is 资讯检索： followed by the search text.
        assertEquals("资讯检索：出租", Ui.text(found, R.id.news_category));
        assertEquals(Collections.singletonList("兴庆区两室一厅出租"), rows(found));
        assertEquals(View.INVISIBLE, found.findViewById(R.id.release_pre).getVisibility());

        // Opened without a mode, a category list hides the button too.
        Intent noMode = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity_.class).putExtra("category_id", "2");
        NewsListActivity_ plain = Robolectric.buildActivity(NewsListActivity_.class, noMode).setup().get();
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.release_pre).getVisibility());
    }

    @Test
    public void unknownNewsItemSaysItsPageFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity_.class).putExtra("news_id", "999");
        // Only setup() is needed, because the test reads the toast and not the activity.
        Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup();
        Ui.waitForToast("获取资讯详情失败");
    }

    @Test
    public void postingWithAGalleryPhotoNeedsALoginATitleAndAValidPhoneThenShowsInTheCategoryAndMyPosts() throws Exception {
        NewsTopActivity_ top = newsFromHome();
        AdapterView<?> categories = top.findViewById(R.id.gridview_menu);
        // Category 2 is 便民信息, whose list offers the release button.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        NewsListActivity_ list = Ui.next(top, NewsListActivity_.class);
        list.findViewById(R.id.release_pre).performClick();
        assertEquals("请先登录，再发布......", ShadowToast.getTextOfLatestToast());
        MainActivity_ main = Ui.mine();
        // Logging in on a separate main screen is enough for the list that is already open to let
        // the next tap through.
        Ui.logInDemo(main);

        list.findViewById(R.id.release_pre).performClick();
        ReleaseEditActivity edit = Ui.next(list, ReleaseEditActivity.class);
        assertEquals("便民信息", Ui.text(edit, R.id.category_title));
        // With both the title and the phone empty, only the "fill in" check is reached.
        edit.findViewById(R.id.ok_btn).performClick();
        assertEquals("请填入标题和电话", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.release_title)).setText("出售九成新电动车");
        ((EditText) edit.findViewById(R.id.release_phone)).setText("1380013");
        // A title and a seven-digit phone pass the empty check but fail the phone format check.
        edit.findViewById(R.id.ok_btn).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // A real 4×4 PNG on disk, so the preview can decode it and its bytes can be compared after
        // the upload.
        File photo = File.createTempFile("bike", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The path must be set before the provider is queried, since Gallery reads it on each
        // query and openFile.
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        edit.findViewById(R.id.picture).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result is fed back by hand, as if the gallery had returned its one picture.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        assertNotNull(((ImageView) edit.findViewById(R.id.image)).getDrawable());
        // OK stays disabled while the upload runs and is enabled once resultPath, the uploaded
        // image's URL, is set.
        assertFalse(edit.findViewById(R.id.ok_btn).isEnabled());
        Ui.waitFor(() -> field(edit, "resultPath") != null);
        assertTrue(edit.findViewById(R.id.ok_btn).isEnabled());
        String image = (String) field(edit, "resultPath");
        // The bytes served back must equal the file's bytes exactly; try-with-resources closes the
        // stream.
        try (InputStream served = new URL(image).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }

        ((EditText) edit.findViewById(R.id.release_phone)).setText("13800138000");
        edit.findViewById(R.id.ok_btn).performClick();
        // After posting, the edit screen starts the category list with the new post first.
        NewsListActivity_ after = Ui.next(edit, NewsListActivity_.class);
        assertEquals("出售九成新电动车", rows(after).get(0));
        // The adapter's private data list is read to check that the post's news_img holds the
        // uploaded URL.
        @SuppressWarnings("unchecked")
        List<Map<String, String>> data = (List<Map<String, String>>) field(((ListView) after.findViewById(R.id.news_list)).getAdapter(), "data");
        assertEquals(image, data.get(0).get("news_img"));

        main.findViewById(R.id.my_release_btn).performClick();
        MyReleaseActivity mine = Ui.next(main, MyReleaseActivity.class);
        ListView posts = mine.findViewById(R.id.mynews_list);
        Ui.waitFor(() -> posts.getAdapter() != null);
        assertEquals("出售九成新电动车", Ui.rowTexts(posts.getAdapter(), R.id.news_title).get(0));
        // The newest post is first in my posts, listed under its category's name.
        assertEquals("便民信息", Ui.rowTexts(posts.getAdapter(), R.id.type_name).get(0));
    }

    @Test
    public void myPostsFromTheMineTabPageForwardAndBack() {
        MainActivity_ main = Ui.mine();
        main.findViewById(R.id.my_release_btn).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Ui.logInDemo(main);
        main.findViewById(R.id.my_release_btn).performClick();
        MyReleaseActivity mine = Ui.next(main, MyReleaseActivity.class);
        ListView posts = mine.findViewById(R.id.mynews_list);
        View next = mine.findViewById(R.id.next_page);
        Ui.waitFor(() -> posts.getAdapter() != null);
        // The first page is full at 10 rows; with 1 to 9 rows on page 2 below, the demo user has
        // 11 to 19 posts.
        assertEquals(10, posts.getAdapter().getCount());

        page(mine, R.id.next_page);
        Ui.waitForToast("已经是最后一页了");
        assertEquals("2", Ui.text(mine, R.id.currentPage));
        assertFalse(next.isEnabled());
        int last = posts.getAdapter().getCount();
        assertTrue(last > 0 && last < 10);
        // performClick runs the listener even on a disabled view, so the next button still
        // answers, and only with a toast.
        next.performClick();
        assertEquals("已经到达最后页", ShadowToast.getTextOfLatestToast());
        page(mine, R.id.pre_page);
        // Going back to page 1 gives the first-page toast and turns the next button on again.
        assertEquals("已经到达第一页", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Ui.text(mine, R.id.currentPage));
        assertEquals(10, posts.getAdapter().getCount());
        assertTrue(next.isEnabled());

        // Left on the last page and opened again, paging starts as on a first visit.
        page(mine, R.id.next_page);
        mine.findViewById(R.id.my_release_back).performClick();
        assertTrue(mine.isFinishing());
        main.findViewById(R.id.my_release_btn).performClick();
        MyReleaseActivity again = Ui.next(main, MyReleaseActivity.class);
        ListView rows = again.findViewById(R.id.mynews_list);
        Ui.waitFor(() -> rows.getAdapter() != null);
        page(again, R.id.next_page);
        // The reopened screen reaches page 2, not 3, so its paging started again from 1.
        assertEquals("2", Ui.text(again, R.id.currentPage));
    }

    @Test
    public void myPostsStayOnAFullPageWhenTheNextOneComesBackEmpty() {
        // A fresh user gets exactly ten posts, so page 1 is full and asking for page 2 returns
        // none.
        String user = Ui.newUser(null).getUser_id();
        SwApp.setUserOnline(true);
        SwApp.setUserid(user);
        for (int i = 0; i < 10; i++) {
            QueryRelease post = new QueryRelease();
            // Each post uses area 0 and parent category 3 and is sent directly through the
            // add-release call.
            post.setArea_id("0");
            post.setParent_category_id("3");
            post.setNews_title("post " + i);
            post.setHolder(user);
            Ui.call(WebserviceMethodEnums.METHOD_ADD_NEWSRELEASE, post);
        }
        MyReleaseActivity mine = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        ListView posts = mine.findViewById(R.id.mynews_list);
        Ui.waitFor(() -> posts.getAdapter() != null);
        mine.findViewById(R.id.next_page).performClick();
        Ui.waitForToast("没有发布信息");
        assertFalse(mine.findViewById(R.id.next_page).isEnabled());
        assertEquals("1", Ui.text(mine, R.id.currentPage));
        // pre_page still reloads page 1, whose ten rows are unchanged.
        page(mine, R.id.pre_page);
        assertEquals(10, posts.getAdapter().getCount());
    }

    /** The home tab's fourth menu entry opens local news; returns it once its categories and list are in. */
    private static NewsTopActivity_ newsFromHome() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        AdapterView<?> menu = main.findViewById(R.id.gridview_menu);
        // At least four entries are needed for index 3 to exist.
        Ui.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 3);
        menu.performItemClick(null, 3, 3);
        NewsTopActivity_ top = Ui.next(main, NewsTopActivity_.class);
        // Grid children are waited on, not only the adapter, so the tests' getChildAt calls find
        // cells.
        Ui.waitFor(() -> ((ListView) top.findViewById(R.id.news_list)).getAdapter() != null
                && ((AdapterView<?>) top.findViewById(R.id.gridview_menu)).getChildCount() > 0);
        return top;
    }

    private static List<String> rows(NewsListActivity_ list) {
        // Waits for the list to load, then reads each row's title.
        ListView rows = list.findViewById(R.id.news_list);
        Ui.waitFor(() -> rows.getAdapter() != null);
        return Ui.rowTexts(rows.getAdapter(), R.id.news_title);
    }

    /** Taps a paging button of "my posts" and waits for the page it asks for. */
    private static void page(MyReleaseActivity mine, int button) {
        ListView posts = mine.findViewById(R.id.mynews_list);
        // The wait ends when the list's adapter is a different object from the one it had before
        // the tap.
        Object before = posts.getAdapter();
        mine.findViewById(button).performClick();
        Ui.waitFor(() -> posts.getAdapter() != before);
    }

    /**
     * Looks only at fields declared on the object's own class, not inherited ones, and makes the
     * field accessible first; reflection failures are rethrown as IllegalStateException.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gallery: its one picture is the file at path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider; each query and
         * openFile reads it when called.
         */
        static String path;

        /**
         * Every URI gets one row whose DATA column holds the path, whatever the projection,
         * selection or sort.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported here: insert gives null, and delete and update report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
