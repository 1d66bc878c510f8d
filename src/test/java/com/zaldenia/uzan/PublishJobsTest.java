/*
 * End-to-end Robolectric tests of the app's publishing and sharing jobs: picture and video posts,
 * votes, articles, long texts, drafts, circle events and schedules, and shares to circles, chats,
 * QQ and WeChat. Each test creates accounts on the backend, drives the real screens, and then
 * checks both what the screens show and what the backend returns from `getUgc`, `getUgcList` or
 * the draft endpoints. The static helpers at the bottom stand in for what Robolectric does not do.
 * `plus` opens the publish menu, `pick` and `screen` start the next screen with parcelled extras,
 * and `answer(Activity, Activity)` hands a finished screen's result back. `loaded`, `typed` and
 * `answer(RichEditor, ...)` play the editor web page's part in its JavaScript exchange. The camera
 * folder written by `photo`, the backend session and `DataCache` are shared across a test, so
 * steps within a test run in the order written.
 */
package com.zaldenia.uzan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaldenia.uzan.view.PhotoView;
import com.zaldenia.uzan.widget.RichEditor;
import com.zaldenia.uzan.wxapi.WXEntryActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.ArticleDetailActivity;
import com.zaldenia.uzan.activity.ArticlesPublishActivity;
import com.zaldenia.uzan.activity.DynamicPublishActivity;
import com.zaldenia.uzan.activity.MyArticlePageActivity;
import com.zaldenia.uzan.activity.PostActiveActivity;
import com.zaldenia.uzan.activity.RichDocumentActivity;
import com.zaldenia.uzan.activity.SchedulingActivity;
import com.zaldenia.uzan.activity.TaskCenterActivity;
import com.zaldenia.uzan.activity.UGCPreviewActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.MediaDetailActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.SelectVoteActivity;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
import com.zaldenia.uzan.activity.VoteActivity;
import com.zaldenia.uzan.config.DataCache;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zaldenia.uzan.view.dialog.DialogCircle;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publishing and sharing jobs. */
public class PublishJobsTest extends AppTest {

    /**
     * The second account follows a circle made by the first, so that circle is the only entry in
     * the circle chooser and shows under the followed tab. It then publishes the phone's two
     * pictures, and the test checks the feed, the circle and the stored record, including the
     * uploaded file contents.
     */
    @Test
    public void publishDynamic() {
        createAccount("13900070001", "secret1");
        long userId = createAccount("13900070002", "secret1");
        // `createCircle` returns the new circle's id as a string, which is later compared with the
        // stored post's `circleId`.
        String circle = ContentJobsTest.createCircle(sessionOf("13900070001", "secret1"), "发布摄影圈");
        postAs(sessionOf("13900070002", "secret1"), "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        // Each file holds the text "picture " plus its name, so a later `download` of an uploaded
        // copy can be matched back to the file, for example "picture first.jpg".
        File first = photo("first.jpg"), second = photo("second.jpg");
        MainActivity main = login(openApp(), "13900070002", "secret1");

        // "+", the gallery, pictures: the phone's two pictures come to the publish screen.
        click(plus(main).findViewById(R.id.showTAVoteGallery));
        ContentJobsTest.choose("图片");
        DynamicPublishActivity publish = pick(main, DynamicPublishActivity.class);
        PhotoView photos = publish.findViewById(R.id.publishPhotoView);
        // The length counter turning invisible is the signal used here that the publish screen has
        // taken in the picked files.
        waitUntil("the publish screen", () -> publish.findViewById(R.id.tvLengthContext).getVisibility() == View.INVISIBLE);
        // Only containment is checked, because the order in which the picker returns the two files
        // is not fixed.
        assertTrue(photos.getImageFileArr().containsAll(Arrays.asList(first.getPath(), second.getPath())));

        // Both taken away, publishing (without a circle) asks for a picture; the add tile brings them back.
        click(photos.getChildAt(0).findViewById(R.id.ivDelete));
        click(photos.getChildAt(0).findViewById(R.id.ivDelete));
        click(publish.findViewById(R.id.navigationRightButton));
        // "否" answers the circle question with no, which leads straight to the picture check and
        // its toast.
        ContentJobsTest.choose("否");
        assertEquals("必须上传图片", lastToast());
        // With both pictures removed, child 0 is the add tile, and tapping it opens the picker
        // again.
        click(photos.getChildAt(0));
        // The picker screen has already finished; its result, the same two gallery files, is
        // passed back to the publish screen.
        answer(publish, next(publish, PictureSelectorActivity.class));
        assertEquals(2, photos.getImageFileArr().size());

        // With a text, published to the circle chosen in the circle chooser.
        ((EditText) publish.findViewById(R.id.etComment)).setText("两张照片");
        click(publish.findViewById(R.id.navigationRightButton));
        // Answering "是" makes the publish screen open the circle chooser instead of posting
        // directly.
        ContentJobsTest.choose("是");
        DialogCircle chooser = next(publish, DialogCircle.class);
        RecyclerView circles = chooser.findViewById(R.id.rvFriendCircle);
        // Exactly one row is expected because the account follows exactly one circle.
        waitUntil("the circles", () -> circles.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("发布摄影圈"), ContentJobsTest.row(circles, 0));
        click(circles.getChildAt(0));
        // The chooser finishes with the chosen circle as its result, and delivering that result is
        // what triggers the upload and post.
        answer(publish, chooser);
        waitUntil("the post", publish::isFinishing);

        // The next time the app opens, the post is in the recommended feed, and in the circle.
        MainActivity later = openApp();
        RecyclerView feed = later.findViewById(R.id.dynamicRecommendRecView);
        // The post is looked for at adapter position 1 of the recommended list, which is where
        // these tests always read the newest item.
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("两张照片"));
        ContentJobsTest.tab(later.findViewById(R.id.mainDynamicTPI), "关注");
        RecyclerView followed = later.findViewById(R.id.recyclerView);
        waitUntil("the followed circle", () -> followed.getAdapter().getItemCount() > 0
                && ContentJobsTest.row(followed, 0).containsAll(Arrays.asList("发布摄影圈", "最新动态：1条", "两张照片")));
        JsonObject stored = latest();
        // The numeric user id is turned into a string with `"" + userId` so that all three fields
        // can be compared as strings in one list.
        assertEquals(Arrays.asList("" + userId, circle, "两张照片"), Arrays.asList(stored.get("userId").getAsString(),
                stored.get("circleId").getAsString(), stored.get("content").getAsString()));
        JsonArray files = stored.getAsJsonArray("sendFiles");
        // Sets are compared because the two uploads may be stored in either order, and each
        // download must return a file's original contents.
        assertEquals(new HashSet<>(Arrays.asList("picture first.jpg", "picture second.jpg")), new HashSet<>(Arrays.asList(
                download(files.get(0).getAsJsonObject().get("fileUuid").getAsString()), download(files.get(1).getAsJsonObject().get("fileUuid").getAsString()))));
    }

    /**
     * One account publishes a multiple-choice vote with three options. A second account votes for
     * option 0 through the API. A third account, on a fresh phone, ticks options 1 and 2 in the
     * UI, and the backend must then show one ticket for each option.
     */
    @Test
    public void publishVoteAndVote() {
        createAccount("13900070011", "secret1");
        createAccount("13900070012", "secret1");
        createAccount("13900070013", "secret1");
        MainActivity main = login(openApp(), "13900070011", "secret1");

        // "+", vote: a title, options, a time span, several choices allowed.
        click(plus(main).findViewById(R.id.showTAVote));
        VoteActivity vote = screen(main, VoteActivity.class);
        waitUntil("the vote screen", () -> ((ViewGroup) vote.findViewById(R.id.voteAddSelect)).getChildCount() == 1);
        ((EditText) vote.findViewById(R.id.voteEditText)).setText("周末去哪");
        option(vote, 0, "爬山");
        // Next year's date keeps both times in the future; the vote screen refuses a start time in
        // the past, as `voteScreenChecksItsTimesAndOptions` shows.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The numbers go to the picker wheels in order: year, month, day, hour and minute. This
        // span runs from the 1st at 09:00 to the 8th at 18:30.
        pickTime(vote.findViewById(R.id.voteStartTimeTV), year, 3, 1, 9, 0);
        pickTime(vote.findViewById(R.id.voteStopTimeTV), year, 3, 8, 18, 30);
        click(vote.findViewById(R.id.voteMultipleRadioButton));

        // One option is not enough.
        click(vote.findViewById(R.id.navigationRightButton));
        assertEquals("请输入至少2个投票选项内容", lastToast());
        for (String text : new String[]{"看海", "露营"}) {
            // A short delay is let pass before each tap on the add row.
            ContentJobsTest.later(5);
            click(vote.findViewById(R.id.voteSelectAddParent));
            // The row just added is always the last child of the options container, so its index
            // is the child count minus one.
            option(vote, ((ViewGroup) vote.findViewById(R.id.voteAddSelect)).getChildCount() - 1, text);
        }
        click(vote.findViewById(R.id.navigationRightButton));
        waitUntil("the vote", vote::isFinishing);

        // The lazy regex keeps the digits of the first `"id"` in the list answer, the newest item.
        // For example, `{"data":{"list":[{"id":"42",...` yields "42".
        String id = post("api/v1/ugc/getUgcList", "form", "1", "size", "10").replaceFirst(".*?\"id\":\"(\\d+)\".*", "$1");
        // `voteMode` 1 comes from the multiple-choice button tapped earlier, and `voteOptions` 3
        // is the number of options typed.
        assertTrue(post("api/v1/ugc/getUgc", "id", id).contains("\"voteMode\":1,\"voteOptions\":3,"));

        // Someone votes for the first option on another phone; on a third phone, another opens the vote from the feed.
        answered();
        postAs(sessionOf("13900070012", "secret1"), "api/v1/ugc/vote", "ugcId", id, "voteIndexs", "0");
        // `anotherPhone` clears the cached login, so this login starts from a phone where nobody
        // is signed in.
        MainActivity other = login(anotherPhone(), "13900070013", "secret1");
        RecyclerView feed = other.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("周末去哪"));
        SelectVoteActivity detail = next(ContentJobsTest.tapRow(other, feed, 1), SelectVoteActivity.class);
        ViewGroup choices = detail.findViewById(R.id.selectVoteLL);
        // Four children are the three options followed by the vote button, as the next assertion
        // lists.
        waitUntil("the options", () -> choices.getChildCount() == 4);
        assertEquals(Arrays.asList("爬山", "看海", "露营", "投票"), texts(choices));

        // Nothing is ticked, though the first option has a vote; voting with nothing ticked is refused; ticking two
        // counts one more for each.
        assertFalse(((CheckBox) choices.getChildAt(0).findViewById(R.id.selectSingleVoteCheckBox)).isChecked());
        // Child 3 is the vote button; tapping it with no box ticked must give the refusal toast
        // rather than a request.
        click(choices.getChildAt(3));
        assertEquals("至少选择1项投票", lastToast());
        click(choices.getChildAt(1).findViewById(R.id.selectSingleVoteCheckBox));
        click(choices.getChildAt(2).findViewById(R.id.selectSingleVoteCheckBox));
        click(choices.getChildAt(3));
        waitUntil("the vote", () -> texts(choices).contains("已投票"));
        // This request has no session, so `voteRecordId` is false for every option even though two
        // users voted.
        assertTrue(post("api/v1/ugc/getUgc", "id", id).contains("[{\"voteContent\":\"爬山\",\"ticket\":1,\"voteRecordId\":false},"
                + "{\"voteContent\":\"看海\",\"ticket\":1,\"voteRecordId\":false},{\"voteContent\":\"露营\",\"ticket\":1,\"voteRecordId\":false}]"));
    }

    /**
     * A video is published once as a post and once inside a vote. Both detail screens must play
     * the uploaded video, and each stored item must carry a separate, non-empty cover file.
     */
    @Test
    public void publishVideoPostAndVote() {
        createAccount("13900070081", "secret1");
        File clip = photo("walk.mp4");
        // The phone's decoder gives the video's first frame, which the publish screens make its cover from.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        MainActivity main = login(openApp(), "13900070081", "secret1");

        // "+", the gallery, a video: published (following no circle, to none).
        click(plus(main).findViewById(R.id.showTAVoteGallery));
        ContentJobsTest.choose("视频");
        DynamicPublishActivity publish = pick(main, DynamicPublishActivity.class);
        waitUntil("the publish screen", () -> publish.findViewById(R.id.tvLengthContext).getVisibility() == View.INVISIBLE);
        ((EditText) publish.findViewById(R.id.etComment)).setText("散步视频");
        click(publish.findViewById(R.id.navigationRightButton));
        waitUntil("the post", publish::isFinishing);

        // "+", vote, with the same video.
        click(plus(main).findViewById(R.id.showTAVote));
        VoteActivity vote = screen(main, VoteActivity.class);
        waitUntil("the vote screen", () -> ((ViewGroup) vote.findViewById(R.id.voteAddSelect)).getChildCount() == 1);
        ((EditText) vote.findViewById(R.id.voteEditText)).setText("去哪散步");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickTime(vote.findViewById(R.id.voteStartTimeTV), year, 3, 1, 9, 0);
        pickTime(vote.findViewById(R.id.voteStopTimeTV), year, 3, 8, 18, 30);
        option(vote, 0, "河边");
        ContentJobsTest.later(5);
        click(vote.findViewById(R.id.voteSelectAddParent));
        option(vote, 1, "公园");
        // On the vote screen the first child of the photo view is the add tile, which opens the
        // picker.
        click(((ViewGroup) vote.findViewById(R.id.publishPhotoView)).getChildAt(0));
        ContentJobsTest.choose("视频");
        answer(vote, next(vote, PictureSelectorActivity.class));
        click(vote.findViewById(R.id.navigationRightButton));
        waitUntil("the vote", vote::isFinishing);

        // Both are in the feed; each detail plays the video (sent first), with its cover (sent second).
        MainActivity later = openApp();
        RecyclerView feed = later.findViewById(R.id.dynamicRecommendRecView);
        // The vote was published last, so it is at position 1 and the earlier post is at position
        // 2.
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("去哪散步") && ContentJobsTest.row(feed, 2).contains("散步视频"));
        Activity voteDetail = next(ContentJobsTest.tapRow(later, feed, 1), SelectVoteActivity.class);
        Activity postDetail = next(ContentJobsTest.tapRow(later, feed, 2), PostDetailActivity.class);
        for (Activity detail : new Activity[]{voteDetail, postDetail}) {
            waitUntil("the video", () -> !all(detail.findViewById(R.id.mediaLayout), VideoView.class).isEmpty());
            // The first `VideoView` inside the media layout must be playing the uploaded video,
            // whose download returns the original file text.
            assertEquals("picture walk.mp4", download(shadowOf(all(detail.findViewById(R.id.mediaLayout), VideoView.class).get(0)).getVideoPath()));
        }
        // The two newest items are the vote and the post; the first entry of each one's
        // `sendFiles` is the video.
        for (int i = 0; i < 2; i++) {
            JsonObject video = JsonParser.parseString(post("api/v1/ugc/getUgcList", "form", "1", "size", "2")).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("list").get(i).getAsJsonObject().getAsJsonArray("sendFiles").get(0).getAsJsonObject();
            String cover = download(video.get("coverHoto").getAsString());
            // The cover must be a separate uploaded file: not empty, and not the video's own
            // content.
            assertTrue(!cover.isEmpty() && !cover.equals("picture walk.mp4"));
        }
    }

    /** The app on another phone: nobody logged in yet. */
    static MainActivity anotherPhone() {
        // Clearing the whole cache drops the stored login, so the reopened app shows the
        // logged-out state.
        DataCache.getInstance().clear();
        return openApp();
    }

    /**
     * An article is first refused without a title and then kept as a saved edit on leaving. A
     * second article is published directly. The saved edit is reopened from Mine's drafts, checked
     * for its restored content, changed and published, and the feed must then show both articles.
     */
    @Test
    public void writeArticle() {
        createAccount("13900070021", "secret1");
        MainActivity main = login(openApp(), "13900070021", "secret1");

        // "+", article: the editor page loads; posting without a title is refused.
        click(plus(main).findViewById(R.id.showTAArticleRL));
        ArticlesPublishActivity editor = screen(main, ArticlesPublishActivity.class);
        RichEditor page = editor.findViewById(R.id.editor);
        // The editor page never loads by itself under Robolectric, so it is marked loaded before
        // any tap that sends it scripts.
        loaded(page);
        click(editor.findViewById(R.id.post));
        // Tapping post made the screen ask the page for its draft content. The page answers with
        // an empty title, so the screen must refuse with a toast.
        typed(page, "", "<p>山里很静</p>", "", "");
        assertEquals("标题不能为空！", lastToast());

        // With a title, going back keeps the article as a saved edit.
        click(editor.findViewById(R.id.back));
        // The back button asks the page for the same content; with a title present, the screen
        // saves the edit and finishes.
        typed(page, "山中札记", "<p>山里很静</p>", "", "一次徒步");
        waitUntil("the save", editor::isFinishing);

        // A second article is published at once, without a circle.
        click(plus(main).findViewById(R.id.showTAArticleRL));
        ArticlesPublishActivity second = screen(main, ArticlesPublishActivity.class);
        RichEditor secondPage = second.findViewById(R.id.editor);
        loaded(secondPage);
        click(second.findViewById(R.id.post));
        // The double quotes in the body make sure the value survives the JSON escaping done in
        // `jsString` and in the screen's parsing.
        typed(secondPage, "海边来信", "<p>潮水\"退了\"</p>", "", "");
        ContentJobsTest.choose("否");
        waitUntil("the publish", second::isFinishing);
        assertEquals("发布成功", lastToast());

        // The saved one, reopened from Mine's drafts, comes back into the page, and is published after a change.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myDraftLayout));
        MyArticlePageActivity mine = next(main, MyArticlePageActivity.class);
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        RecyclerView saved = ((ViewPager) mine.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        waitUntil("the saved edits", () -> saved.getAdapter().getItemCount() == 1);
        click(saved.getChildAt(0).findViewById(R.id.moreAction));
        ContentJobsTest.choose("继续编辑");
        ArticlesPublishActivity again = next(mine, ArticlesPublishActivity.class);
        RichEditor againPage = again.findViewById(R.id.editor);
        loaded(againPage);
        waitUntil("the edit", () -> String.valueOf(shadowOf(againPage).getLastEvaluatedJavascript()).startsWith("javascript:Android.setDraftContent("));
        // The restored edit is handed to the page as a single script call. The arguments are an
        // empty first field, the title, the body as Base64 of its UTF-8 bytes, an empty cover and
        // the summary, in that order.
        assertEquals("javascript:Android.setDraftContent('','山中札记','" + Base64.getEncoder().encodeToString("<p>山里很静</p>".getBytes(StandardCharsets.UTF_8))
                + "','','一次徒步')", shadowOf(againPage).getLastEvaluatedJavascript());
        click(again.findViewById(R.id.post));
        // The changed body adds a second paragraph, which the detail page must later show to prove
        // the edit was republished.
        typed(againPage, "山中札记", "<p>山里很静</p><p>鸟叫了</p>", "", "一次徒步");
        ContentJobsTest.choose("否");
        waitUntil("the publish", again::isFinishing);

        // The next time the app opens, both are in the feed; the first opens as an article.
        MainActivity later = openApp();
        RecyclerView feed = later.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("山中札记") && ContentJobsTest.row(feed, 2).contains("海边来信"));
        ArticleDetailActivity article = next(ContentJobsTest.tapRow(later, feed, 1), ArticleDetailActivity.class);
        waitUntil("the article", () -> texts(article).contains("山中札记"));
        // The article body reaches the `WebView` through `loadDataWithBaseURL`, so its last loaded
        // data must contain the paragraph added before republishing.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.articleDetailWebView)).getLastLoadDataWithBaseURL().data.contains("<p>鸟叫了</p>"));
    }

    /**
     * The daily "post something" task opens the rich document editor. Two gallery pictures are
     * uploaded and inserted into the text. The document is refused with a blank title and
     * published with a real one, after which a pull to refresh must show the task as complete.
     */
    @Test
    public void writeLongText() {
        createAccount("13900070031", "secret1");
        File first = photo("first.jpg"), second = photo("second.jpg");
        MainActivity main = login(openApp(), "13900070031", "secret1");

        // The task centre's daily "post something" task opens the rich document editor.
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myprofile_task));
        TaskCenterActivity center = next(main, TaskCenterActivity.class);
        RecyclerView daily = center.taskEveryFragment.getView().findViewById(R.id.recycler);
        // The daily list has four tasks, and the posting task sits at position 2.
        waitUntil("the daily tasks", () -> daily.getAdapter().getItemCount() == 4);
        assertTrue(ContentJobsTest.row(daily, 2).contains("去发文"));
        click(daily.getLayoutManager().findViewByPosition(2).findViewById(R.id.button));
        RichDocumentActivity doc = next(center, RichDocumentActivity.class);
        RichEditor page = doc.findViewById(R.id.editor);
        loaded(page);

        // The gallery's two pictures are uploaded and go into the text.
        click(doc.findViewById(R.id.action_insert_image));
        answer(doc, next(doc, MultiImageSelectorActivity.class));
        waitUntil("the pictures", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:RE.insertImage('"));
        String picture = shadowOf(page).getLastEvaluatedJavascript().replaceFirst("javascript:RE.insertImage\\('([^']+)'.*", "$1");
        // Only one of the two pictures is checked, because the last evaluated script holds
        // whichever was inserted last.
        assertTrue(Arrays.asList("picture first.jpg", "picture second.jpg").contains(download(picture)));
        String body = "<p>夜里下了雨</p><img src=\"" + picture + "\" alt=\"dachshund\">";

        // Without a title it is refused; with one, it is published.
        click(doc.findViewById(R.id.post));
        // A title of one space must be refused like an empty one.
        answer(page, "javascript:Android.getEditorHtml()", "title", " ", "strContent", body, "coverUrl", "", "summary", "", "topic", "");
        assertEquals("标题不能为空！", lastToast());
        click(doc.findViewById(R.id.post));
        answer(page, "javascript:Android.getEditorHtml()", "title", "雨夜", "strContent", body, "coverUrl", "", "summary", "一场夜雨", "topic", "");
        waitUntil("the publish", doc::isFinishing);
        JsonObject stored = latest();
        // The stored content has its double quotes turned into single quotes, so `src="u"` is
        // expected back as `src='u'`. `ugcType` 2 with `definiteUGCType` 4 marks the item as an
        // article.
        assertEquals(Arrays.asList("2", "4", "雨夜", body.replace("\"", "'")), Arrays.asList(stored.get("ugcType").getAsString(),
                stored.get("definiteUGCType").getAsString(), stored.get("title").getAsString(), stored.get("content").getAsString()));

        // The task is done.
        ContentJobsTest.row(daily, 0);
        // Dragging the refresh layout from 100 to 900 pulls it down, which reloads the task list.
        ContentJobsTest.drag(center.taskEveryFragment.getView().findViewById(R.id.refresh), 100, 900);
        // Position 2 is looked up again on every poll, because the refresh rebinds the rows and a
        // view found earlier can be stale or missing.
        waitUntil("the task done", () -> {
            ContentJobsTest.later(50);
            ContentJobsTest.row(daily, 2);
            View task = daily.getLayoutManager().findViewByPosition(2);
            // `findViewByPosition` gives null while the row is not laid out, so null counts as
            // "not yet" rather than failing.
            return task != null && task.findViewById(R.id.complete).getVisibility() == View.VISIBLE;
        });
    }

    /** The page answers the script the screen evaluated last with a JavaScript object of the given fields, as a WebView hands it back. */
    static void answer(RichEditor page, String script, String... fields) {
        // The screen must have just asked the page with exactly this script; otherwise the answer
        // would go to a different request's callback.
        assertEquals(script, shadowOf(page).getLastEvaluatedJavascript());
        StringBuilder json = new StringBuilder("{");
        // The field arguments are taken as key and value pairs, so their count must be even; an
        // odd count makes `fields[i + 1]` throw an index error.
        for (int i = 0; i < fields.length; i += 2) json.append(i == 0 ? "" : ",").append(jsString(fields[i])).append(':').append(jsString(fields[i + 1]));
        // `evaluateJavascript` hands back its result JSON-encoded, so the object is encoded once
        // more as a string. For example, `{"title":"雨夜"}` arrives as `"{\"title\":\"雨夜\"}"`.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(jsString(json.append('}').toString()));
        idle();
    }

    /**
     * An empty vote screen closes without offering a draft. A post and a vote are then saved as
     * drafts and restored when their editors reopen. Leaving the post without saving deletes its
     * draft on the backend, while the vote's draft stays.
     */
    @Test
    public void saveRestoreAndDeleteDrafts() {
        createAccount("13900070041", "secret1");
        // The gallery needs at least one picture, or the picker that `openPost` goes through would
        // have nothing to return.
        photo("draft.jpg");
        MainActivity main = login(openApp(), "13900070041", "secret1");

        // Leaving an empty vote screen offers no draft.
        click(plus(main).findViewById(R.id.showTAVote));
        VoteActivity empty = screen(main, VoteActivity.class);
        waitUntil("the vote screen", () -> ((ViewGroup) empty.findViewById(R.id.voteAddSelect)).getChildCount() == 1);
        click(empty.findViewById(R.id.navigationLeftButton));
        // With nothing typed, the back button finishes the screen at once, with no save question
        // shown.
        assertTrue(empty.isFinishing());

        // A post and a vote, each left unfinished and kept as a draft.
        DynamicPublishActivity post = openPost(main);
        ((EditText) post.findViewById(R.id.etComment)).setText("没写完的话");
        click(post.findViewById(R.id.navigationLeftButton));
        // "保存" keeps the draft; "不保存" further down deletes it.
        ContentJobsTest.choose("保存");
        waitUntil("the post's draft", post::isFinishing);
        click(plus(main).findViewById(R.id.showTAVote));
        VoteActivity vote = screen(main, VoteActivity.class);
        waitUntil("the vote screen", () -> ((ViewGroup) vote.findViewById(R.id.voteAddSelect)).getChildCount() == 1);
        ((EditText) vote.findViewById(R.id.voteEditText)).setText("午饭吃什么");
        option(vote, 0, "面条");
        click(vote.findViewById(R.id.navigationLeftButton));
        ContentJobsTest.choose("保存");
        waitUntil("the vote's draft", vote::isFinishing);

        // Reopened, each editor has its draft back.
        DynamicPublishActivity again = openPost(main);
        assertEquals("没写完的话", ((EditText) again.findViewById(R.id.etComment)).getText().toString());
        click(plus(main).findViewById(R.id.showTAVote));
        VoteActivity voteAgain = screen(main, VoteActivity.class);
        waitUntil("the vote's draft", () -> "午饭吃什么".equals(((EditText) voteAgain.findViewById(R.id.voteEditText)).getText().toString()));
        assertEquals(Arrays.asList("午饭吃什么", "面条"), Arrays.asList(((EditText) voteAgain.findViewById(R.id.voteEditText)).getText().toString(),
                ((EditText) voteAgain.findViewById(R.id.voteSelectEdit)).getText().toString()));

        // Left without saving, the post's draft is deleted: the next time the editor is empty.
        click(again.findViewById(R.id.navigationLeftButton));
        ContentJobsTest.choose("不保存");
        String session = sessionOf("13900070041", "secret1");
        // The draft endpoint answers an id of 0 when no draft exists; `tempType` 1 is the post
        // draft here, and 3 is the vote draft.
        waitUntil("the deletion", () -> postAs(session, "api/v1/draft/get", "circleId", "0", "tempType", "1").contains("\"data\":{\"id\":0,"));
        assertEquals("", ((EditText) openPost(main).findViewById(R.id.etComment)).getText().toString());
        // Deleting the post draft must leave the vote draft, stored under another `tempType`,
        // untouched.
        assertTrue(postAs(session, "api/v1/draft/get", "circleId", "0", "tempType", "3").contains("午饭吃什么"));
    }

    /**
     * Three articles are created through the API: two published and one only saved. Mine's drafts
     * screen must list them in two tabs, delete a published one only after confirmation, and open
     * previews from scanned codes.
     */
    @Test
    public void manageArticlesAndPreview() {
        createAccount("13900070051", "secret1");
        String session = sessionOf("13900070051", "secret1");
        // Articles written on the website: two published, one only saved.
        String first = article(session, "ugc/publish", "春游", "<p>花开了</p>");
        article(session, "ugc/publish", "夏夜", "<p>蝉鸣</p>");
        String saved = article(session, "ugc/save", "秋思", "<p>落叶</p>");
        MainActivity main = login(openApp(), "13900070051", "secret1");

        // Mine's drafts row: the published ones, newest first, and the saved one under "private".
        click(main.findViewById(R.id.btmMenuMine));
        click(main.findViewById(R.id.myDraftLayout));
        MyArticlePageActivity mine = next(main, MyArticlePageActivity.class);
        ViewPager pages = mine.findViewById(R.id.viewPager);
        RecyclerView published = pages.getChildAt(0).findViewById(R.id.recyclerView);
        waitUntil("the published", () -> published.getAdapter().getItemCount() == 2);
        // The first cell of each row is the title, and the published list puts the newer "夏夜"
        // first.
        assertEquals("夏夜", ContentJobsTest.row(published, 0).get(0));
        assertEquals("春游", ContentJobsTest.row(published, 1).get(0));
        pages.setCurrentItem(1);
        idle();
        RecyclerView privately = pages.getChildAt(1).findViewById(R.id.recyclerView);
        waitUntil("the saved", () -> privately.getAdapter().getItemCount() == 1);
        assertEquals("秋思", ContentJobsTest.row(privately, 0).get(0));

        // Deleting a published one asks first: cancelled, it stays; confirmed, it is taken down.
        pages.setCurrentItem(0);
        idle();
        click(published.getLayoutManager().findViewByPosition(1).findViewById(R.id.moreAction));
        ContentJobsTest.choose("删除");
        // Cancelling the confirmation must leave both published rows in place.
        ContentJobsTest.choose("取消");
        assertEquals(2, published.getAdapter().getItemCount());
        click(published.getLayoutManager().findViewByPosition(1).findViewById(R.id.moreAction));
        ContentJobsTest.choose("删除");
        ContentJobsTest.choose("确定");
        waitUntil("the deletion", () -> published.getAdapter().getItemCount() == 1);
        String firstUgc = JsonParser.parseString(first).getAsJsonObject().getAsJsonObject("data").get("ugcId").getAsString();
        // Deleting from the list takes the article itself down on the backend, not only its row.
        assertTrue(post("api/v1/ugc/getUgc", "id", firstUgc).contains("内容不存在或已删除"));

        // A preview QR (as the website shows one) opens the saved article's preview; one of a deleted article closes at once.
        mine.finish();
        click(main.findViewById(R.id.btmMenuDynamic));
        // The scanned text "preview/" plus an edit id is what opens the preview screen for that
        // edit.
        ContentJobsTest.scan(main, "preview/" + editId(saved));
        UGCPreviewActivity preview = next(main, UGCPreviewActivity.class);
        waitUntil("the preview", () -> texts(preview).contains("秋思"));
        assertTrue(shadowOf((WebView) preview.findViewById(R.id.articleDetailWebView)).getLastLoadDataWithBaseURL().data.contains("<p>落叶</p>"));
        // The first article's edit went with the article when it was deleted, so its preview
        // screen must close as soon as it opens.
        ContentJobsTest.scan(main, "preview/" + editId(first));
        UGCPreviewActivity gone = next(main, UGCPreviewActivity.class);
        waitUntil("the closed preview", gone::isFinishing);
    }

    /** An article written on the website, saved or published as the editors send it; returns the answer. */
    static String article(String session, String how, String title, String content) {
        String answer = postAs(session, "api/v1/" + how, "circleIds", "", "ugcType", "2", "definiteUGCType", "4", "title", title,
                "content", content, "topicContent", "", "forward", "true", "commentate", "true", "fabulous", "true", "qrCodeUuid", "",
                "contentSynopsis", "", "overPic", "", "fileUuid", "", "fileCoverUuid", "", "startingPoint", "", "endPoint", "",
                "vehicle", "", "optionsContentJson", "", "ugcEditId", "");
        assertTrue(answer, answer.contains("\"statusCode\":200"));
        return answer;
    }

    /**
     * Reads `data.ugcEditId` from a publish or save answer; it throws if the answer has no `data`
     * object.
     */
    static String editId(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("ugcEditId").getAsString();
    }

    /**
     * A post is shared from the feed to a followed circle with a topic and words, to a followed
     * user as a chat card, to QQ and to WeChat. The share count must rise after each. It then
     * checks the backend count, the stored copy in the circle, and sharing a video from its detail
     * screen.
     */
    @Test
    public void shareContent() {
        // Resetting the IM manager clears earlier conversations, so the last message read below is
        // the one sent by this test.
        TIMManager.reset();
        createAccount("13900070061", "secret1");
        long friend = createAccount("13900070062", "secret1");
        createAccount("13900070063", "secret1");
        String author = sessionOf("13900070061", "secret1"), me = sessionOf("13900070063", "secret1");
        String circle = ContentJobsTest.createCircle(author, "分享圈");
        String postId = ContentJobsTest.publish(author, "title", "值得一看", "content", "分享的内容");
        // Following the user and the circle is what makes both appear as entries in the share
        // menu.
        postAs(me, "api/v1/operation/follow", "targetId", "" + friend, "type", "PERSONAL");
        postAs(me, "api/v1/operation/follow", "targetId", circle, "type", "CIRCLE");
        MainActivity main = login(openApp(), "13900070063", "secret1");
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("值得一看"));

        // To a followed circle, with a few words; a topic opened and left empty is asked for first.
        shareTo(feed, "分享圈");
        ShareDynamicActivity sharing = next(main, ShareDynamicActivity.class);
        assertTrue(texts(sharing).containsAll(Arrays.asList("分享圈", "值得一看")));
        // This button opens the topic field; leaving that field empty must block the share with a
        // toast.
        click(sharing.findViewById(R.id.btmMenuMessageImg));
        click(sharing.findViewById(R.id.navigationRightButton));
        assertEquals("选择了插入话题，请输入话题内容", lastToast());
        ((EditText) sharing.findViewById(R.id.topicEditText)).setText("好文");
        ((EditText) sharing.findViewById(R.id.etComment)).setText("推荐给大家");
        click(sharing.findViewById(R.id.navigationRightButton));
        waitUntil("the share", sharing::isFinishing);
        waitUntil("the count", () -> shares(feed).equals("1"));

        // To a followed user: a share card in a chat with them.
        shareTo(feed, "用户0062");
        // Sharing to a user opens a card dialog, read here as the most recently shown dialog.
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, card.findViewById(R.id.userHeaderImg).getVisibility());
        ((EditText) card.findViewById(R.id.msgEdit)).setText("你看看");
        click(card.findViewById(R.id.sureText));
        waitUntil("the count", () -> shares(feed).equals("2"));
        String friendUuid = JsonParser.parseString(post("api/v1/user/getAccountInfo", "id", "" + friend)).getAsJsonObject()
                .getAsJsonObject("data").get("uuid").getAsString();
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendUuid).getLastMsg();
        // The chat message carries a custom element whose UTF-8 bytes name the shared post as
        // `recordId`.
        assertTrue(new String(((TIMCustomElem) sent.getElement(0)).getData(), StandardCharsets.UTF_8).contains("\"recordId\" : \"" + postId + "\""));

        // To QQ, and to WeChat (which answers that the share was sent).
        shareTo(feed, "QQ");
        // The QQ share is counted at once, with no response step.
        waitUntil("the count", () -> shares(feed).equals("3"));
        shareTo(feed, "微信好友");
        WXEntryActivity wechat = next(main, WXEntryActivity.class);
        assertTrue(wechat.isFinishing());
        // WeChat's reply reaches the app through a new entry screen; calling `onResp` with
        // `ERR_OK` stands for a share that was sent, which is what gets counted.
        WXEntryActivity answer = start(WXEntryActivity.class, new Intent());
        SendMessageToWX.Resp sentToWeChat = new SendMessageToWX.Resp();
        sentToWeChat.errCode = BaseResp.ErrCode.ERR_OK;
        answer.onResp(sentToWeChat);
        waitUntil("the count", () -> shares(feed).equals("4"));

        // The backend counted four shares, and holds the copy in the circle.
        assertTrue(post("api/v1/ugc/getUgc", "id", postId).contains("\"shareCounts\":4,"));
        JsonObject copy = latest();
        // The stored copy points at the source post with `sourceType` 2 and carries the words and
        // the topic typed in the share screen.
        assertEquals(Arrays.asList(circle, "2", postId, "推荐给大家", "好文"), Arrays.asList(copy.get("circleId").getAsString(),
                copy.get("sourceType").getAsString(), copy.get("sourceId").getAsString(), copy.get("talkContent").getAsString(),
                copy.get("talkTopicContent").getAsString()));

        // From a video's detail screen, to the followed circle too.
        ContentJobsTest.publish(author, "ugcType", "4", "circumType", "1", "title", "一段视频", "fileUuid", server.url() + "files/clip.mp4",
                "fileCoverUuid", server.url() + "files/clip.jpg");
        MainActivity again = openApp();
        RecyclerView videos = again.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the video", () -> ContentJobsTest.row(videos, 1).contains("一段视频"));
        MediaDetailActivity media = next(ContentJobsTest.tapRow(again, videos, 1), MediaDetailActivity.class);
        waitUntil("the video's detail", () -> texts(media).contains("一段视频"));
        ContentJobsTest.pause();
        click(media.findViewById(R.id.aCommunityNavRightMessageIV));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("the circles", () -> ContentJobsTest.find(menu, "分享圈") != null);
        // `find` returns the entry's label, so its parent, the tappable item, is what gets
        // clicked.
        click((View) ContentJobsTest.find(menu, "分享圈").getParent());
        assertTrue(texts(next(media, ShareDynamicActivity.class)).contains("一段视频"));
    }

    /** Taps the share button of the feed's first post, and the entry of the share menu once it lists it. */
    static void shareTo(RecyclerView feed, String entry) {
        ContentJobsTest.pause();
        ContentJobsTest.row(feed, 1);
        click(feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.shareLayout));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView apps = menu.findViewById(R.id.appShareRecy);
        int[] next = {0};
        waitUntil("the share menu", () -> {
            ContentJobsTest.later(20);
            if (ContentJobsTest.find(menu, entry) != null) return true;
            apps.scrollToPosition(next[0]++ % apps.getAdapter().getItemCount());
            return false;
        });
        // The label's parent is clicked, because that parent item carries the click handler.
        click((View) ContentJobsTest.find(menu, entry).getParent());
    }

    /** The share count the feed's first post shows. */
    static String shares(RecyclerView feed) {
        ContentJobsTest.row(feed, 1);
        return ((TextView) feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.shareNumText)).getText().toString();
    }

    /**
     * The circle owner keeps an event draft with its quotes intact, then publishes an event, a
     * route plan and a day's schedule from the circle's manager page. The circle feed and the
     * backend must then hold all three, with the schedule's place and time.
     */
    @Test
    public void publishCircleEventAndSchedule() {
        createAccount("13900070071", "secret1");
        String owner = sessionOf("13900070071", "secret1");
        String circle = ContentJobsTest.createCircle(owner, "徒步管理圈");
        MainActivity main = login(openApp(), "13900070071", "secret1");
        ACommunityActivity home = CircleJobsTest.openMine(main, "徒步管理圈");

        // An event left with its text is kept as a draft as it was written, quotes and all.
        PostActiveActivity draft = manage(home, "活动", PostActiveActivity.class);
        RichEditor draftPage = draft.findViewById(R.id.editor);
        loaded(draftPage);
        click(draft.findViewById(R.id.back));
        // The back button asks the page for the event draft; quotes and an apostrophe in the body
        // test that the value survives both JSON layers.
        answer(draftPage, "javascript:Android.getActiveDraft()", "title", "草稿", "startTime", "", "endTime", "", "strContent",
                "<p>It's \"ok\"</p>", "topic", "", "summary", "");
        ContentJobsTest.choose("保存");
        waitUntil("the draft", () -> postAs(owner, "api/v1/draft/get", "circleId", circle, "tempType", "4").contains("草稿"));
        String kept = JsonParser.parseString(postAs(owner, "api/v1/draft/get", "circleId", circle, "tempType", "4")).getAsJsonObject()
                .getAsJsonObject("data").get("tempContent").getAsString();
        // `tempContent` is itself a JSON text, so it is parsed a second time to reach
        // `contentJson`, which must equal the body exactly as typed.
        assertEquals("<p>It's \"ok\"</p>", JsonParser.parseString(kept).getAsJsonObject().get("contentJson").getAsString());

        // The owner's "+" has the manager page: an event, written in the editor page with its times.
        PostActiveActivity event = manage(home, "活动", PostActiveActivity.class);
        RichEditor page = event.findViewById(R.id.editor);
        loaded(page);
        click(event.findViewById(R.id.post));
        answer(page, "javascript:Android.getActiveHtml()", "title", "", "startTime", "2027-03-06 08:00", "endTime", "2027-03-06 17:00",
                "strContent", "<p>山脚集合</p>", "topic", "", "summary", "");
        // An empty title with a body present gives the message "内容不能为空！" here.
        assertEquals("内容不能为空！", lastToast());
        click(event.findViewById(R.id.post));
        answer(page, "javascript:Android.getActiveHtml()", "title", "春季徒步", "startTime", "2027-03-06 08:00", "endTime", "2027-03-06 17:00",
                "strContent", "<p>山脚集合</p>", "topic", "", "summary", "一日徒步");
        waitUntil("the event", event::isFinishing);
        JsonObject stored = latest();
        // `ugcType` 3 with this circle's id marks the stored event.
        assertEquals(Arrays.asList("3", circle, "春季徒步"), Arrays.asList(stored.get("ugcType").getAsString(), stored.get("circleId").getAsString(),
                stored.get("title").getAsString()));

        // A route plan, then a day's schedule: each asks for a time first.
        SchedulingActivity plans = manage(home, "安排", SchedulingActivity.class);
        click(plans.findViewById(R.id.navigationRightButton));
        assertEquals("请选择时间", lastToast());
        // Fragment 0 of the scheduling screen is the route plan form, and fragment 1 is the day
        // schedule form.
        View plan = plans.getSupportFragmentManager().getFragments().get(0).getView();
        pickTime(plan.findViewById(R.id.schedulingRelativeLayout), 2020, 10, 1, 8, 30);
        ((EditText) plan.findViewById(R.id.positionEditText)).setText("北门");
        ((EditText) plan.findViewById(R.id.endPostionEditText)).setText("山顶");
        ((EditText) plan.findViewById(R.id.vehiclesEditText)).setText("大巴");
        ((EditText) plan.findViewById(R.id.matterEditText)).setText("集合出发");
        click(plans.findViewById(R.id.navigationRightButton));
        waitUntil("the plan", plans::isFinishing);
        SchedulingActivity schedules = manage(home, "安排", SchedulingActivity.class);
        ((ViewPager) schedules.findViewById(R.id.schedulingViewPager)).setCurrentItem(1);
        idle();
        // The pager is switched to page 1 and left idle first, so the day schedule fragment has
        // its view.
        View day = schedules.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) day.findViewById(R.id.positionEditText)).setText("营地");
        click(schedules.findViewById(R.id.navigationRightButton));
        assertEquals("请选择时间", lastToast());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickTime(day.findViewById(R.id.schedulingRelativeLayout), year, 10, 2, 19, 0);
        ((EditText) day.findViewById(R.id.matterEditText)).setText("篝火晚会");
        click(schedules.findViewById(R.id.navigationRightButton));
        waitUntil("the schedule", schedules::isFinishing);

        // Pulled down, the circle's feed lists the three, newest first; the backend holds the schedule's place and time.
        View circleFeed = ((Fragment) field(home, "communityALLFragment")).getView();
        RecyclerView all = circleFeed.findViewById(R.id.recycler);
        ContentJobsTest.pullDown(all, circleFeed.findViewById(R.id.refreshLayout));
        // Four items are awaited, and rows 1 to 3 must hold the schedule, the plan and the event,
        // newest first.
        waitUntil("the circle's feed", () -> {
            ContentJobsTest.later(50);
            return all.getAdapter().getItemCount() == 4;
        });
        assertTrue(ContentJobsTest.row(all, 1).contains("篝火晚会"));
        assertTrue(ContentJobsTest.row(all, 2).contains("集合出发"));
        assertTrue(ContentJobsTest.row(all, 3).contains("春季徒步"));
        JsonObject schedule = latest();
        // The start time comes back in epoch milliseconds and is formatted in the default time
        // zone. The day picked above must come back as, for example, year plus "-10-02 19:00".
        // `ugcType` 4, `circumType` 3 and `scheduling` 2 mark a day schedule.
        assertEquals(Arrays.asList("4", "3", "2", "营地", year + "-10-02 19:00"), Arrays.asList(schedule.get("ugcType").getAsString(),
                schedule.get("circumType").getAsString(), schedule.get("scheduling").getAsString(), schedule.get("startingPoint").getAsString(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(schedule.get("startTime").getAsLong()))));
    }

    /** The circle's "+", its manager page, the entry: the screen it opens. */
    static <T extends Activity> T manage(ACommunityActivity home, String entry, Class<T> screen) {
        click(home.findViewById(R.id.aCommunityAddClickRL));
        ViewPager pages = CircleJobsTest.publishPages(home);
        pages.setCurrentItem(1);
        idle();
        View item = ContentJobsTest.find(pages, entry);
        while (item.getId() != R.id.showTAEssayRL) item = (View) item.getParent();
        click(item);
        return screen(home, screen);
    }

    /** "+", gallery, pictures: the publish screen with the phone's pictures, once it is ready. */
    static DynamicPublishActivity openPost(MainActivity main) {
        click(plus(main).findViewById(R.id.showTAVoteGallery));
        ContentJobsTest.choose("图片");
        DynamicPublishActivity publish = pick(main, DynamicPublishActivity.class);
        waitUntil("the publish screen", () -> publish.findViewById(R.id.tvLengthContext).getVisibility() == View.INVISIBLE);
        return publish;
    }

    /** The editor page the WebView was given has loaded (a WebView loads nothing under Robolectric). */
    static void loaded(WebView page) {
        // Loading takes time: the set-up scripts the editor queued until then (retried every 100 ms) run first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // The client's `onPageFinished` is called by hand with the last loaded URL, as a real
        // `WebView` would do once loading ended.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        idle();
    }

    /** The article editor page hands back the title, body, cover and summary the user wrote in it when asked for its draft. */
    static void typed(RichEditor page, String title, String body, String cover, String summary) {
        answer(page, "javascript:Android.getDraftContent()", "title", title, "strContent", body, "coverUrl", cover, "summary", summary);
    }

    /** A string as a WebView's JSON encodes a JavaScript string value. */
    static String jsString(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\u003C") + "\"";
    }

    // Rules and error paths the publishing jobs rest on.

    @Test
    public void voteAfterADismissedPhotoDialogOpensTheVoteScreen() {
        createAccount("13900070101", "secret1");
        MainActivity main = login(openApp(), "13900070101", "secret1");
        // "Take a photo", then the picture/video question dismissed: nothing opens.
        click(plus(main).findViewById(R.id.showTATakePhoto));
        ContentJobsTest.choose("取消");
        // Nothing was started after the question was dismissed.
        assertNull(peekScreen(main));
        // "Vote" then opens the vote screen, not the picture/video question.
        Dialog question = ShadowDialog.getLatestDialog();
        click(plus(main).findViewById(R.id.showTAVote));
        // The latest dialog is still the dismissed question, which proves the vote tap showed no
        // new dialog.
        assertSame(question, ShadowDialog.getLatestDialog());
        screen(main, VoteActivity.class);
    }

    @Test
    public void voteScreenChecksItsTimesAndOptions() {
        createAccount("13900070102", "secret1");
        MainActivity main = login(openApp(), "13900070102", "secret1");
        click(plus(main).findViewById(R.id.showTAVote));
        VoteActivity vote = screen(main, VoteActivity.class);
        waitUntil("the vote screen", () -> ((ViewGroup) vote.findViewById(R.id.voteAddSelect)).getChildCount() == 1);
        ((EditText) vote.findViewById(R.id.voteEditText)).setText("几点出发");
        click(vote.findViewById(R.id.navigationRightButton));
        assertEquals("请选择投票的开始时间", lastToast());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickTime(vote.findViewById(R.id.voteStartTimeTV), year, 5, 2, 9, 0);
        // The end is set to the 1st, before the start on the 2nd, which triggers the order toast.
        pickTime(vote.findViewById(R.id.voteStopTimeTV), year, 5, 1, 9, 0);
        click(vote.findViewById(R.id.navigationRightButton));
        assertEquals("结束时间务必大于开始时间...", lastToast());
        pickTime(vote.findViewById(R.id.voteStopTimeTV), year, 5, 3, 9, 0);
        option(vote, 0, "七点");
        ContentJobsTest.later(5);
        click(vote.findViewById(R.id.voteSelectAddParent));
        // The second option row was added but left empty, so its text is refused.
        click(vote.findViewById(R.id.navigationRightButton));
        assertEquals("投票选项内容不能为空", lastToast());
        // A past time is not taken.
        pickTime(vote.findViewById(R.id.voteStartTimeTV), year - 2, 5, 2, 9, 0);
        assertEquals("请选择至少一分钟以后", lastToast());
        // The field keeps the earlier accepted time, shown with seconds, for example year plus
        // "-05-02 09:00:00".
        assertEquals(year + "-05-02 09:00:00", ((TextView) vote.findViewById(R.id.voteStartTimeTV)).getText().toString());
        assertFalse(post("api/v1/ugc/getUgcList", "form", "1", "size", "50").contains("几点出发"));
    }

    @Test
    public void votesCountOncePerVoterWithinTheVotesRules() {
        createAccount("13900070111", "secret1");
        createAccount("13900070112", "secret1");
        String author = sessionOf("13900070111", "secret1"), voter = sessionOf("13900070112", "secret1");
        String options = "{\"optionsContent\":[\"甲\",\"乙\"]}";
        // `voteMode` 0 is single choice with two options open until 2099; the "已结束" vote closed in
        // 2020.
        String single = ContentJobsTest.publish(author, "title", "单选", "definiteUGCType", "5", "voteMode", "0", "voteOptions", "2",
                "optionsContentJson", options, "startTime", "2020-01-01 00:00:00", "endTime", "2099-01-01 00:00:00");
        String over = ContentJobsTest.publish(author, "title", "已结束", "definiteUGCType", "5", "voteMode", "1", "voteOptions", "2",
                "optionsContentJson", options, "startTime", "2020-01-01 00:00:00", "endTime", "2020-02-01 00:00:00");
        String post = ContentJobsTest.publish(author, "title", "不是投票");
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", single, "voteIndexs", "0,1").contains("单选投票只能选择1项"));
        // Index 2 is out of range for a two-option vote, which has indexes 0 and 1.
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", single, "voteIndexs", "2").contains("投票选项不存在"));
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", single, "voteIndexs", "").contains("至少选择1项投票"));
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", over, "voteIndexs", "0").contains("投票已结束"));
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", post, "voteIndexs", "0").contains("内容不存在或已删除"));
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", single, "voteIndexs", "1").contains("\"statusCode\":200"));
        // The earlier valid vote for index 1 makes this second one a repeat, whatever index it
        // names.
        assertTrue(postAs(voter, "api/v1/ugc/vote", "ugcId", single, "voteIndexs", "0").contains("您已投过票"));
        // The voter sees the choice and that they voted; others see the tally only.
        String seen = postAs(voter, "api/v1/ugc/getUgc", "id", single);
        // `voteRecordId` true marks the option this viewer chose, and `voteStatus` 1 that they
        // voted; the author sees false and 0.
        assertTrue(seen, seen.contains("{\"voteContent\":\"乙\",\"ticket\":1,\"voteRecordId\":true}]") && seen.contains("\"voteStatus\":1,"));
        String other = postAs(author, "api/v1/ugc/getUgc", "id", single);
        assertTrue(other, other.contains("{\"voteContent\":\"乙\",\"ticket\":1,\"voteRecordId\":false}]") && other.contains("\"voteStatus\":0,"));
    }

    @Test
    public void articleEditsBelongToTheirWriterAndRepublishInPlace() {
        createAccount("13900070121", "secret1");
        createAccount("13900070122", "secret1");
        String writer = sessionOf("13900070121", "secret1"), other = sessionOf("13900070122", "secret1");
        assertTrue(postAs(writer, "api/v1/ugc/publish", "ugcType", "2", "title", "", "content", "<p>正文</p>").contains("请输入文章标题"));
        assertTrue(postAs(writer, "api/v1/ugc/publish", "ugcType", "2", "title", "标题", "content", " ").contains("请输入文章内容"));
        // Saving an article with neither title nor content gives a different message than
        // publishing does.
        assertTrue(postAs(writer, "api/v1/ugc/save", "ugcType", "2", "title", "", "content", "").contains("内容不能为空"));
        String edit = editId(article(writer, "ugc/publish", "第一版", "<p>一</p>"));
        // Another user can neither read nor change nor delete it.
        assertTrue(get(other, "api/v1/ugc/getEdit?ugcEditId=" + edit).contains("文章不存在或已删除"));
        assertTrue(postAs(other, "api/v1/ugc/publish", "ugcType", "2", "title", "改", "content", "<p>改</p>", "ugcEditId", edit).contains("文章不存在或已删除"));
        assertTrue(postAs(other, "api/v1/ugc/delete", "ugcId", "", "ugcEditId", edit, "delType", "0").contains("文章不存在或已删除"));
        // Published again, the same article changes: no second one.
        int before = JsonParser.parseString(post("api/v1/ugc/getUgcList", "form", "1", "size", "1")).getAsJsonObject().getAsJsonObject("data").get("total").getAsInt();
        String again = postAs(writer, "api/v1/ugc/publish", "ugcType", "2", "title", "第二版", "content", "<p>二</p>", "ugcEditId", edit);
        String ugc = JsonParser.parseString(again).getAsJsonObject().getAsJsonObject("data").get("ugcId").getAsString();
        assertEquals(before, JsonParser.parseString(post("api/v1/ugc/getUgcList", "form", "1", "size", "1")).getAsJsonObject().getAsJsonObject("data").get("total").getAsInt());
        assertTrue(post("api/v1/ugc/getUgc", "id", ugc).contains("\"title\":\"第二版\""));
        // After the second publish, the edit reports status 5 and version 2.
        assertTrue(get(writer, "api/v1/ugc/getEdit?ugcEditId=" + edit).contains("\"status\":5,\"version\":2,"));
        // Taken down with the wrong article id, nothing goes; with its own, the article goes with the edit.
        assertTrue(postAs(writer, "api/v1/ugc/delete", "ugcId", "1", "ugcEditId", edit, "delType", "1").contains("文章不存在或已删除"));
        assertTrue(postAs(writer, "api/v1/ugc/delete", "ugcId", ugc, "ugcEditId", edit, "delType", "1").contains("\"statusCode\":200"));
        assertTrue(post("api/v1/ugc/getUgc", "id", ugc).contains("内容不存在或已删除"));
        // The preview endpoint is asked with no session, and the deleted edit is reported as not
        // found.
        assertTrue(get("", "api/v1/ugc/previewUgcEdit?ugcEditId=" + edit).contains("文章不存在或已删除"));
    }

    @Test
    public void draftsAreKeptOnePerCircleAndKind() {
        createAccount("13900070131", "secret1");
        createAccount("13900070132", "secret1");
        String mine = sessionOf("13900070131", "secret1"), other = sessionOf("13900070132", "secret1");
        postAs(mine, "api/v1/draft/add", "circleId", "0", "tempType", "1", "tempContent", "{\"contentJson\":\"一\"}");
        postAs(mine, "api/v1/draft/add", "circleId", "0", "tempType", "1", "tempContent", "{\"contentJson\":\"二\"}");
        postAs(mine, "api/v1/draft/add", "circleId", "0", "tempType", "3", "tempContent", "{\"title\":\"投票\"}");
        assertTrue(postAs(mine, "api/v1/draft/add", "circleId", "0", "tempType", "2", "tempContent", "").contains("草稿内容为空"));
        String dynamic = postAs(mine, "api/v1/draft/get", "circleId", "0", "tempType", "1");
        // Only the second text is left, because the second add for circle 0 and type 1 replaced
        // the first.
        assertTrue(dynamic, dynamic.contains("二") && !dynamic.contains("一"));
        // Another user asking for the same circle and type gets the empty answer with id 0.
        assertTrue(postAs(other, "api/v1/draft/get", "circleId", "0", "tempType", "1").contains("\"data\":{\"id\":0,"));
        String id = JsonParser.parseString(dynamic).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        assertTrue(postAs(other, "api/v1/draft/delete", "ids", id).contains("草稿不存在或已删除"));
        String list = postAs(mine, "api/v1/draft/getMyDrafDatas");
        // The vote draft, added last, is listed before the post draft.
        assertTrue(list, list.indexOf("投票") < list.indexOf("二"));
        assertTrue(postAs(mine, "api/v1/draft/delete", "ids", id).contains("\"statusCode\":200"));
        assertFalse(postAs(mine, "api/v1/draft/getMyDrafDatas").contains("二"));
    }

    @Test
    public void sharesNeedAForwardablePostAndAreCountedWhenSent() {
        createAccount("13900070141", "secret1");
        createAccount("13900070142", "secret1");
        String author = sessionOf("13900070141", "secret1"), sharer = sessionOf("13900070142", "secret1");
        String circle = ContentJobsTest.createCircle(author, "转发规则圈");
        String closed = ContentJobsTest.publish(author, "title", "不许转发", "forward", "false");
        String open = ContentJobsTest.publish(author, "title", "欢迎转发");
        assertTrue(postAs(sharer, "api/v1/share/shareToCricle", "sourceId", closed, "toCircleId", circle, "talkContent", "").contains("不可转发"));
        assertTrue(postAs(sharer, "api/v1/share/shareToCricle", "sourceId", open, "toCircleId", "", "talkContent", "").contains("请选择要分享到的圈子"));
        assertTrue(postAs(sharer, "api/v1/share/shareToCricle", "sourceId", open, "toCircleId", "9", "talkContent", "").contains("圈子不存在"));

        // In the app, a WeChat share the user backs out of is not counted.
        MainActivity main = login(openApp(), "13900070142", "secret1");
        RecyclerView feed = main.findViewById(R.id.dynamicRecommendRecView);
        waitUntil("the feed", () -> ContentJobsTest.row(feed, 1).contains("欢迎转发"));
        shareTo(feed, "朋友圈");
        next(main, WXEntryActivity.class);
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // `ERR_USER_CANCEL` is delivered through a new entry screen just as a sent share would be;
        // it must not be counted.
        start(WXEntryActivity.class, new Intent()).onResp(cancelled);
        assertEquals("0", shares(feed));
        assertTrue(post("api/v1/ugc/getUgc", "id", open).contains("\"shareCounts\":0,"));
    }

    /** A GET to the backend in a session ("": none), as the app sends it; returns the answer. */
    static String get(String session, String pathAndQuery) {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.url() + pathAndQuery);
        if (!session.isEmpty()) request.header("Cookie", session);
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Types an option of the vote screen. */
    static void option(Activity vote, int index, String text) {
        ViewGroup options = vote.findViewById(R.id.voteAddSelect);
        ((EditText) options.getChildAt(index).findViewById(R.id.voteSelectEdit)).setText(text);
    }

    /** Taps a date or time field and picks the values (year, month, day[, hour, minute]) on the picker it shows. */
    static void pickTime(View field, int... values) {
        click(field);
        List<NumberPicker> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        ContentJobsTest.choose("确定");
    }

    /** Taps the "+" of the main screen; returns the publish menu it shows. */
    static View plus(MainActivity main) {
        click(main.findViewById(R.id.mainBottomMenuAddClick));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** The picker the app opened hands back the newest files of the camera / gallery; returns the screen it leads to. */
    static <T extends Activity> T pick(Activity from, Class<T> expected) {
        answer(from, next(from, PictureSelectorActivity.class));
        return screen(from, expected);
    }

    /**
     * Starts the screen the app asked for with its extras parcelled, as the system hands them from one screen to
     * the next (Robolectric passes the very objects, which the publish screens would then share with the "+" menu).
     */
    static <T extends Activity> T screen(Activity from, Class<T> expected) {
        Intent asked = peekScreen(from);
        assertEquals(expected.getName(), asked.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        asked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent passed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(expected, passed);
    }

    /** Hands the result the screen finished with back to the screen that asked for it. */
    static void answer(Activity to, Activity screen) {
        // A screen that has not finished has no final result yet, so the call fails fast instead.
        assertTrue(screen.isFinishing());
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The newest content the backend holds. */
    static JsonObject latest() {
        // This request has no session, and size 1 returns only the newest item. An empty backend
        // makes `get(0)` throw.
        String body = post("api/v1/ugc/getUgcList", "form", "1", "size", "1");
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** A file the backend serves, as text. */
    static String download(String url) {
        // The URL is fetched with a fresh client and no session, and the body is read as text.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A picture taken on the phone: a file in the camera's folder. */
    static File photo(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Each new file is stamped 1000 ms later per file in the folder, so files made later look
        // newer to the gallery. For example, the first file in an empty folder gets now + 1000,
        // and the second gets now + 2000, since `list()` includes the file just written.
        file.setLastModified(System.currentTimeMillis() + 1000 * dir.list().length);
        return file;
    }
}
