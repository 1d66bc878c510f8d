/*
 * Reuses the post-editing layout as an HTML editor for a star's brief. trySetupData loads the
 * "info" extra into the rich editor, hides the post-only views, wires the formatting toolbar and
 * prepares a keep-changes dialog. The back button compares the editor's current HTML with the text
 * that was loaded: if it is unchanged the screen leaves directly, otherwise the dialog opens. The
 * dialog's confirm returns the text and its cancel leaves without it. The done button and the
 * dialog's confirm both go through returnResult.
 */
package com.zaldenia.uzan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.widget.RichEditor;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

/**
 * 编辑明星简介: the brief ("info", HTML) is edited in the rich editor of the activity-post layout
 * and handed back as "result" with RESULT_OK. The post-only parts of the layout (topic, summary,
 * circle sync) are hidden.
 */
@Layout(id = R.layout.activity_newactive)
public class EditStarInfoActivity extends BaseActivity<IUZService, IContract.IPresenter> {

    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.tvShortContext)
    TextView tvShortContext;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.imag0)
    ImageView imag0;
    @BindView(R.id.imag1)
    ImageView imag1;
    @BindView(R.id.imag2)
    ImageView imag2;
    @BindView(R.id.imag3)
    ImageView imag3;
    @BindView(R.id.imag4)
    ImageView imag4;
    @BindView(R.id.imag5)
    ImageView imag5;
    @BindView(R.id.imag6)
    ImageView imag6;
    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;
    @BindView(R.id.publishCommunityImg)
    ImageView publishCommunityImg;
    @BindView(R.id.publishCommunityDeleteImg)
    ImageView publishCommunityDeleteImg;

    @BindString(R.string.publish_title_info)
    String publish_title_info;
    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;
    @BindString(R.string.publish_no_save)
    String publish_no_save;
    @BindString(R.string.publish_save)
    String publish_save;

    /**
     * The brief as it came in; leaving with other text asks whether to keep the edit.
     */
    private String originalInfo;
    private DialogSaveDraftsFragment mSaveDialog;

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService<IUZService> requestService) {
        // Nothing is sent from here: CreateStarInfoActivity saves the star.
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        Bundle bundle = getIntent().getExtras();
        // Normalized the same way as currentInfo, so the back-button comparison is like for like,
        // including when the extra is missing.
        originalInfo = StringUtil.emptyDataFormat(bundle == null ? null : bundle.getString("info"));

        tvShortContext.setVisibility(View.GONE);
        tvFriendCircle.setVisibility(View.GONE);
        publishCommunityImg.setVisibility(View.GONE);
        publishCommunityDeleteImg.setVisibility(View.GONE);
        // These go through the helper, which skips any id not found in the current view tree.
        setVisibility(R.id.huati, View.GONE);
        setVisibility(R.id.zai, View.GONE);
        setVisibility(R.id.preview, View.GONE);
        setVisibility(R.id.action_insert_image, View.GONE);
        setVisibility(R.id.action_insert_link, View.GONE);
        setVisibility(R.id.action_insert_checkbox, View.GONE);
        // Checked with instanceof, so the done label changes only when post is a TextView.
        View post = findViewById(R.id.post);
        if (post instanceof TextView) {
            ((TextView) post).setText(R.string.star_info_done);
        }

        mEditor.setEditorHeight(200);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder(getString(R.string.star_info_hint));
        mEditor.setHtml(originalInfo);
        initItem();

        // Created once here and reused for every back press that finds changes.
        mSaveDialog = DialogSaveDraftsFragment.getInstance(getString(R.string.star_info_save_changes), publish_no_save, publish_save);
        mSaveDialog.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View view) {
                // Keeping the edit returns it as the result, the same as tapping done.
                returnResult();
            }

            @Override
            public void onCancelListener() {
                // Discarding leaves through goBack, without calling returnResult.
                ActivityUtil.goBack(curActivity());
            }
        });
    }

    private void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    @OnClick({R.id.huati, R.id.zai, R.id.back, R.id.post, R.id.imag0, R.id.imag1, R.id.imag2, R.id.imag3,
            R.id.imag4, R.id.imag5, R.id.imag6, R.id.publishCommunityDeleteImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Plain string equality on the normalized HTML, so any change, even formatting
                // alone, counts as an edit and opens the dialog.
                if (currentInfo().equals(originalInfo)) {
                    ActivityUtil.goBack(curActivity());
                } else {
                    mSaveDialog.showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.post:
                returnResult();
                break;
            case R.id.imag0:
                // Each swatch sets the editor's foreground colour; imag1 to imag6 do the same with
                // their own hex values.
                mEditor.setForeColor("#000000");
                break;
            case R.id.imag1:
                mEditor.setForeColor("#d0d0d0");
                break;
            case R.id.imag2:
                mEditor.setForeColor("#fdaa25");
                break;
            case R.id.imag3:
                mEditor.setForeColor("#44c67b");
                break;
            case R.id.imag4:
                mEditor.setForeColor("#14b2e0");
                break;
            case R.id.imag5:
                mEditor.setForeColor("#b065e2");
                break;
            case R.id.imag6:
                mEditor.setForeColor("#ff583d");
                break;
            default:
                // topic, summary and circle sync belong to posts; they are hidden here
                break;
        }
    }

    /**
     * The circle picker of the post layout; a star's brief has no circle to sync to.
     */
    void onFriendCircleClick(View view) {
    }

    /**
     * Both sides of the change check go through emptyDataFormat, so the editor's HTML and the
     * loaded extra are compared in the same form.
     */
    private String currentInfo() {
        return StringUtil.emptyDataFormat(mEditor.getHtml());
    }

    /**
     * Wraps the normalized HTML under "result" and leaves with RESULT_OK through ActivityUtil.
     */
    private void returnResult() {
        Bundle bundle = new Bundle();
        bundle.putString("result", currentInfo());
        ActivityUtil.goBackWithResult(curActivity(), RESULT_OK, bundle);
    }

    /**
     * Wires the formatting toolbar of the layout to the editor.
     */
    private void initItem() {
        onAction(R.id.action_undo, () -> mEditor.undo());
        onAction(R.id.action_redo, () -> mEditor.redo());
        onAction(R.id.action_bold, () -> mEditor.setBold());
        onAction(R.id.action_italic, () -> mEditor.setItalic());
        onAction(R.id.action_subscript, () -> mEditor.setSubscript());
        onAction(R.id.action_superscript, () -> mEditor.setSuperscript());
        onAction(R.id.action_strikethrough, () -> mEditor.setStrikeThrough());
        onAction(R.id.action_underline, () -> mEditor.setUnderline());
        onAction(R.id.action_heading1, () -> mEditor.setFontSize("h1"));
        onAction(R.id.action_heading2, () -> mEditor.setFontSize("h2"));
        onAction(R.id.action_heading3, () -> mEditor.setFontSize("h3"));
        onAction(R.id.action_heading4, () -> mEditor.setFontSize("h4"));
        onAction(R.id.action_heading5, () -> mEditor.setFontSize("h5"));
        onAction(R.id.action_heading6, () -> mEditor.setFontSize("h6"));
        onAction(R.id.action_indent, () -> mEditor.setIndent());
        onAction(R.id.action_outdent, () -> mEditor.setOutdent());
        onAction(R.id.action_align_left, () -> mEditor.setAlignLeft());
        onAction(R.id.action_align_center, () -> mEditor.setAlignCenter());
        onAction(R.id.action_align_right, () -> mEditor.setAlignRight());
        onAction(R.id.action_blockquote, () -> mEditor.setBlockquote());
        onAction(R.id.action_insert_bullets, () -> mEditor.setBullets());
        onAction(R.id.action_insert_numbers, () -> mEditor.setNumbers());
        // Handled apart from onAction because the colour sent depends on the view's selected state
        // before toggling: an unselected view sends YELLOW, a selected one sends TRANSPARENT.
        View bgColor = findViewById(R.id.action_bg_color);
        if (bgColor != null) {
            bgColor.setOnClickListener(v -> {
                // Each tap alternates the highlight between yellow and none.
                mEditor.setTextBackgroundColor(v.isSelected() ? Color.TRANSPARENT : Color.YELLOW);
                v.setSelected(!v.isSelected());
            });
        }
    }

    /**
     * Skips ids not found in the layout. For found views, the selected state flips on every tap
     * whatever the editor holds, so it tracks the number of taps, not the formatting under the
     * cursor.
     */
    private void onAction(int id, Runnable action) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> {
                action.run();
                v.setSelected(!v.isSelected());
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity, as in PostActiveActivity.
        if (mEditor != null) {
            mEditor.destroy();
        }
        super.onDestroy();
    }
}
