/*
 * Sliding navigation container that stacks the main content, a left menu panel and a right panel
 * inside one RelativeLayout and animates between them. The static mode records which side is open.
 * showMenu and hideMenu read the mode to pick translate animations that move a panel and shift the
 * content by that panel's width, and hideMenu resets the mode to CENTER. onSizeChanged computes
 * the panel widths, and until it runs they are 0, so the animations move nothing. The menu table,
 * the titles and the shared MenuAdapter are static and are read by the adapter and the listeners
 * in this package.
 */
package com.melvadex.topelevens.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.util.imageoptimizer;

import java.io.File;
import java.util.ArrayList;

public class SideNavigationView extends RelativeLayout {

    /**
     * In hideMenu, CENTER means no side was opened through a mode. showMenu treats CENTER as the
     * left panel sliding over unmoved content.
     */
    public enum Mode {
        LEFT, RIGHT, CENTER
    }

    ;

    /**
     * Static, so every instance shares one mode. getMode, showMenu and hideMenu all read this
     * value.
     */
    public static Mode mMode = Mode.CENTER;

    private static final String tag = SideNavigationView.class.getSimpleName();

    /**
     * Written by MenuAdapter when it binds the login row. It holds whichever of loginText or
     * logoutText was last shown.
     */
    static String selectedTitle = "";
    static String loginText = "ورود کاربر";
    static String logoutText = "خروج کاربر";
    /**
     * Each row is {title, drawable id as decimal text, third column}, and MenuAdapter reads only
     * the first two. The number of rows sets the adapter's item count.
     */
    static String menuItems[][] = {
            {"چه خبر", R.drawable.ic_action_chake + "", "0"},
            {"نتایج زنده", R.drawable.ic_menu_lastresult + "", "0"},
            {"اخبار", R.drawable.ic_menu_neews + "", "0"},
            {"ویدئو", R.drawable.ic_menu_videos + "", "0"},
            {"رقابت ها", R.drawable.ic_menu_calendar + "", "0"},
            {"نفرات برتر", R.drawable.ic_topscore + "", "0"},
            {"گفتگو", R.drawable.ic_menu_chat + "", "0"},
            {"سرمایه گذاری ها", R.drawable.ic_menu_sarmaye + "", "0"},
            {
                    "تنظیمات",
                    R.drawable.ic_menu_settings + "",
                    "0"},
            {"تماس با ما", R.drawable.ic_menu_contact + "", "0"},
            {"خروج از برنامه", R.drawable.ic_menu_exit + "", "0"}};

    private LinearLayout contentLayout;
    private RelativeLayout leftPanel;

    private LinearLayout rightPanel;

    /**
     * This is static and is created again whenever an instance first inflates, so its outerView
     * is the latest view that inflated.
     */
    static MenuAdapter adapter = null;
    private View leftOverlay;
    private View rightOverlay;
    private ListView menuList;
    private ArrayList menuItemList;

    /**
     * Panel widths in pixels, set in onSizeChanged and used as the slide distance of every show
     * and hide animation.
     */
    private int leftMenuWidth;
    private int rightMenuWidth;
    private int topOffset;
    private int baseX;
    private int contentWidth;
    private int contentOffsetX;
    private int zeroOffset;
    private int maxOffset;
    private int shadowWidth;
    private int arrowOffset;
    private ISideNavigationCallback menuClickCallback;

    private int layoutResId;
    private int viewWidth;
    private RelativeLayout leftPanelContainer;
    private String userName;

    /**
     * The XML constructor inflates the full layout through setup.
     */
    public SideNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * This constructor only creates the shared adapter if none exists. It inflates no layout, so
     * the panel fields stay unset until inflateViews runs, for example from setMode.
     */
    public SideNavigationView(Context context) {
        super(context);
        if (adapter == null)
            adapter = new MenuAdapter(this);
    }

    private void setup() {
        /* This is needed for layout during design-time. */
        if (isInEditMode())
            return;
        inflateViews();
    }

    private void inflateViews() {
        if (adapter == null || layoutResId == 0)
            adapter = new MenuAdapter(this);
        // layoutResId is 0 only before the first inflation and afterwards holds content_slide.
        // Later calls, such as the one in each setMode, therefore rebuild nothing.
        if (layoutResId == 0) {
            removeAllViews();
            if (layoutResId == R.layout.content_slide || layoutResId == 0) {
                layoutResId = R.layout.content_slide;
                LayoutInflater.from(getContext()).inflate(layoutResId, this, true);

                contentLayout = (LinearLayout) findViewById(R.id.sceneContent);
                ImageView leftShowButton = (ImageView) findViewById(R.id.show_left_menu_button);
                leftShowButton.setOnClickListener(new ShowLeftMenuListener(this));
                ImageView rightShowButton = (ImageView) findViewById(R.id.show_right_menu_button);
                rightShowButton.setOnClickListener(new ShowRightMenuListener(this));
            }
            // The panels are inflated after the content, so RelativeLayout draws them above it and
            // they can cover it when shown.
            LayoutInflater.from(getContext()).inflate(R.layout.panel_left, this, true);
            leftPanel = (RelativeLayout) findViewById(R.id.panelLeft);

            LayoutInflater.from(getContext()).inflate(R.layout.panel_right, this, true);
            rightPanel = (LinearLayout) findViewById(R.id.panelRight);
            // Tapping either overlay hides the menu.
            leftOverlay = findViewById(R.id.viewOverlayLeft);
            leftOverlay.setOnClickListener(new HideMenuListener(this));
            rightOverlay = findViewById(R.id.viewOverlayRight);
            rightOverlay.setOnClickListener(new DismissMenuListener(this));
        }
    }

    /**
     * Finds the emblem in the content's parent layout and fades it in over 200 ms. setFillAfter
     * keeps it fully opaque after the animation ends.
     */
    private void fadeInIndicator() {
        ImageView indicatorImage = (ImageView) ((ViewGroup) contentLayout.getParent())
                .findViewById(R.id.action_bar_emblem);

        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setFillAfter(true);
        in.setDuration(200);
        indicatorImage.startAnimation(in);
    }

    /**
     * The reverse of fadeInIndicator: the emblem fades to 0 alpha and stays hidden. hideMenu calls
     * this even when no panel is open.
     */
    private void fadeOutIndicator() {
        ImageView indicatorImage = (ImageView) ((ViewGroup) contentLayout.getParent())
                .findViewById(R.id.action_bar_emblem);

        AlphaAnimation in = new AlphaAnimation(1f, 0f);
        in.setFillAfter(true);
        in.setDuration(200);
        indicatorImage.startAnimation(in);
    }

    /**
     * Replaces the contents of the activity's main linear layout with a freshly inflated layout
     * resource given by page, after cancelling the live score timer. The empty catch covers the
     * case where there is no timer. Unlike ProfileClickListener, it does not clear the timer field
     * afterwards.
     */
    public void addview(int page, Activity mActivity) {
        // stop the live score refresh
        try {
            LiveScoreExpandableListView.refreshTimer.cancel();
        } catch (Exception e) {
        }
        LinearLayout linear = (LinearLayout) mActivity.findViewById(R.id.Linearlayout_main);
        linear.removeAllViews();
        // Inflating with a null root drops the page root's layout attributes, so addView gives it
        // default LinearLayout params.
        View child = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(page, null);
        linear.addView(child);
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * Slides the open panel out and the content back to offset 0, then always leaves the mode at
     * CENTER. In CENTER the indicator fades and a left panel opened in CENTER slides out.
     */
    public void hideMenu() {
        fadeOutIndicator();
        switch (mMode) {
            case CENTER:
                // The left panel is animated only if it is visible, so hiding with nothing open
                // changes only the indicator.
                if (leftPanel.isShown()) {
                    TranslateAnimation centerSlide = new TranslateAnimation(0, -leftMenuWidth, 0, 0);
                    centerSlide.setDuration(200);
                    leftOverlay.setVisibility(View.GONE);
                    leftOverlay.startAnimation(centerSlide);
                    leftPanel.setVisibility(View.GONE);
                    leftPanel.startAnimation(centerSlide);
                }
                break;
            case LEFT:
                TranslateAnimation leftSlide = new TranslateAnimation(0, -leftMenuWidth, 0, 0);
                leftSlide.setDuration(200);

                // The content slides from leftMenuWidth back to 0. Fill before and after pin it to
                // those ends, so it does not jump when the panels are set to GONE.
                TranslateAnimation contentSlideRight = new TranslateAnimation(leftMenuWidth, 0, 0, 0);
                contentSlideRight.setDuration(200);
                contentSlideRight.setFillAfter(true);
                contentSlideRight.setFillBefore(true);
                contentSlideRight.setFillEnabled(true);

                contentLayout.startAnimation(contentSlideRight);
                leftOverlay.setVisibility(View.GONE);
                leftOverlay.startAnimation(leftSlide);
                leftPanel.setVisibility(View.GONE);
                leftPanel.startAnimation(leftSlide);
                break;
            case RIGHT:
                TranslateAnimation rightSlide = new TranslateAnimation(0, rightMenuWidth, 0, 0);
                rightSlide.setDuration(200);

                // This mirrors the LEFT case with negative offsets, because the right panel pushes
                // the content toward the left edge.
                TranslateAnimation contentSlideLeft = new TranslateAnimation(-rightMenuWidth, 0, 0, 0);
                contentSlideLeft.setDuration(200);
                contentSlideLeft.setFillAfter(true);
                contentSlideLeft.setFillBefore(true);
                contentSlideLeft.setFillEnabled(true);

                contentLayout.startAnimation(contentSlideLeft);
                rightOverlay.setVisibility(View.GONE);
                rightOverlay.startAnimation(rightSlide);
                rightPanel.setVisibility(View.GONE);
                rightPanel.startAnimation(rightSlide);
                break;
            default:
                TranslateAnimation defaultSlide = new TranslateAnimation(0, -leftMenuWidth, 0, 0);
                defaultSlide.setDuration(200);

                TranslateAnimation contentSlideDefault = new TranslateAnimation(leftMenuWidth, 0, 0, 0);
                contentSlideDefault.setDuration(200);
                contentSlideDefault.setFillAfter(true);
                contentSlideDefault.setFillBefore(true);
                contentSlideDefault.setFillEnabled(true);

                contentLayout.startAnimation(contentSlideDefault);
                leftOverlay.setVisibility(View.GONE);
                leftOverlay.startAnimation(defaultSlide);
                leftPanel.setVisibility(View.GONE);
                leftPanel.startAnimation(defaultSlide);
                break;
        }
        mMode = Mode.CENTER;
    }

    @Override
    public boolean isShown() {
        // Reports whether either panel is visible, not whether this view itself is shown.
        // toggleMenu and setMode depend on that meaning, and both panels must already be inflated.
        boolean isShown = false;
        isShown = leftPanel.isShown() ? true : false;
        isShown = rightPanel.isShown() ? true : isShown;
        return isShown;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        hideMenu();
        // The left panel takes 70% of the width in landscape and 80% in portrait, capped at 200
        // dp. For example, a 1080 px portrait width at density 3 gives 864, which is above the 600
        // px cap, so the width becomes 600.
        if (w > h)
            leftMenuWidth = (w * 7 / 10);
        else
            leftMenuWidth = (w * 8 / 10);
        if (leftMenuWidth > 200 * this.getResources().getDisplayMetrics().density)
            leftMenuWidth = (int) (200 * this.getResources().getDisplayMetrics().density);

        // The right panel has no cap: 60% in landscape and 80% in portrait, for example 864 px for
        // a 1080 px portrait width.
        if (w > h)
            rightMenuWidth = (w * 6 / 10);
        else
            rightMenuWidth = (w * 8 / 10);

        // New LayoutParams replace the left panel's existing ones and drop any rules from XML. The
        // right panel keeps its params and only its width changes.
        leftPanelContainer = (RelativeLayout) findViewById(R.id.panelLeft);
        leftPanelContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                leftMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout rightPanel = (LinearLayout) findViewById(R.id.panelRight);
        RelativeLayout.LayoutParams rightPanelLayoutParams = (RelativeLayout.LayoutParams) rightPanel
                .getLayoutParams();
        rightPanelLayoutParams.width = rightMenuWidth;
        rightPanel.setLayoutParams(rightPanelLayoutParams);

        // Integer math with a 1920 px height and leftMenuWidth 600 gives topOffset 576,
        // contentWidth 480, contentOffsetX 336, maxOffset 540, shadowWidth 72 and arrowOffset 336.
        topOffset = (int) (h * 3 / 10);
        baseX = leftMenuWidth;

        contentWidth = leftMenuWidth * 8 / 10;
        contentOffsetX = contentWidth * 7 / 10;
        zeroOffset = 0;
        maxOffset = leftMenuWidth * 9 / 10;
        shadowWidth = contentWidth * 15 / 100;
        arrowOffset = contentWidth * 7 / 10;
        ImageView sideleftImage = (ImageView) findViewById(R.id.imageViewUserPhoto);
        TextView userNametext = (TextView) findViewById(R.id.textViewUserName);
        // menuList is first assigned here, so setMenuItems and setBackgroundResource need a size
        // pass to have happened first.
        menuList = (ListView) findViewById(R.id.menuList);
    }

    @Override
    public void setBackgroundResource(int resId) {
        menuList.setBackgroundResource(resId);
    }

    public void setMenuClickCallback(ISideNavigationCallback callback) {
        this.menuClickCallback = callback;
    }

    /**
     * Sets imageoptimizer.activity before binding the shared adapter, so the list shows the static
     * menu table.
     */
    public void setMenuItems() {
        imageoptimizer.activity = MainActivity.act;
        menuList.setAdapter(adapter);
    }

    /**
     * Closes any open panel before switching modes. hideMenu animates out according to the old
     * mode and then sets CENTER, and the new mode is written after that. inflateViews builds the
     * layout for a view created without XML and changes nothing once a layout exists.
     */
    public void setMode(Mode mode) {
        if (leftPanel != null && isShown())
            hideMenu();
        mMode = mode;
        inflateViews();
        if (menuItemList != null && menuItemList.size() > 0)
            menuList.setAdapter(adapter);
    }

    /**
     * Refreshes the left panel header from the user database. With stored credentials it shows the
     * name, the saved photo if its file exists (otherwise a placeholder) and the logout icon.
     * Without credentials it shows the account drawable and an empty name, and hides logout. The
     * view with id imageView2 is hidden first and shown again only when the photo file exists.
     */
    public void settextimage() {
        TextView tx = (TextView) findViewById(R.id.textViewUserName);
        ImageView img = (ImageView) findViewById(R.id.imageViewUserPhoto);
        ImageView logout = (ImageView) findViewById(R.id.imageLogout);
        ImageView buttongoogle = (ImageView) findViewById(R.id.imageView2);
        buttongoogle.setVisibility(View.GONE);
        TextView txprofile = (TextView) findViewById(R.id.textView1);
        View showprofile = findViewById(R.id.layoutShowProfile);
        GlobalInfo.setTextAndFont(txprofile, "پروفایل");
        // A new listener is set on every call and replaces the previous one.
        showprofile.setOnClickListener(new ProfileClickListener(this));
        String[] mailpass = MainActivity.mDbUser.getmailpass();
        if (mailpass != null) {
            userName = MainActivity.mDbUser.getName();
            GlobalInfo.setTextAndFont(tx, userName);
            img.setImageResource(R.drawable.user_holder);
            if (!(new File(GlobalInfo.getUserImagePath())).exists()) {

            } else {

                // decodeFile returns null when the file cannot be decoded, and that null is passed
                // to the ImageView as it is.
                Bitmap defaultImage = BitmapFactory
                        .decodeFile(GlobalInfo.getUserImagePath());
                img.setImageBitmap(defaultImage);
                buttongoogle.setVisibility(View.VISIBLE);
            }

            logout.setVisibility(View.VISIBLE);

            logout.setOnClickListener(new LogoutClickListener(this));

        } else {
            img.setImageDrawable((MainActivity.act.getResources()
                    .getDrawable(R.drawable.accaunt)));
            tx.setText("");
            logout.setVisibility(View.GONE);
        }
    }

    public void showMenu() {
        // Slides the panel for the current mode in from its edge over 200 ms. At the same time the
        // content shifts by the panel width, and fill-after keeps it displaced until hideMenu
        // moves it back. Only LEFT refreshes the header through settextimage.
        switch (mMode) {
            case LEFT:
                settextimage();
                TranslateAnimation leftSlideIn = new TranslateAnimation(-leftMenuWidth, 0, 0, 0);
                leftSlideIn.setDuration(200);
                TranslateAnimation contentSlideIn = new TranslateAnimation(0, leftMenuWidth, 0, 0);
                contentSlideIn.setDuration(200);
                contentSlideIn.setFillAfter(true);
                contentSlideIn.setFillBefore(false);
                contentSlideIn.setFillEnabled(true);

                contentLayout.startAnimation(contentSlideIn);

                leftOverlay.setVisibility(View.VISIBLE);
                leftOverlay.startAnimation(leftSlideIn);
                leftPanel.setVisibility(View.VISIBLE);
                leftPanel.startAnimation(leftSlideIn);

                // show indicator
                fadeInIndicator();
                break;
            case RIGHT:
                // Starts one right-panel width off-screen to the right, for example 864 px, and
                // moves the content left by the same amount.
                TranslateAnimation rightSlideIn = new TranslateAnimation(rightMenuWidth, 0, 0, 0);
                rightSlideIn.setDuration(200);
                TranslateAnimation contentSlideIn2 = new TranslateAnimation(0, -rightMenuWidth, 0, 0);
                contentSlideIn2.setDuration(200);
                contentSlideIn2.setFillAfter(true);
                contentSlideIn2.setFillBefore(false);
                contentSlideIn2.setFillEnabled(true);

                contentLayout.startAnimation(contentSlideIn2);

                rightOverlay.setVisibility(View.VISIBLE);
                rightOverlay.startAnimation(rightSlideIn);
                rightPanel.setVisibility(View.VISIBLE);
                rightPanel.startAnimation(rightSlideIn);

                // show indicator
                fadeInIndicator();
                break;
            default:
                // In CENTER the left panel slides in over the content. The content animation is
                // built but never started, and the indicator does not fade in. hideMenu's CENTER
                // case reverses exactly this.
                TranslateAnimation defaultSlideIn = new TranslateAnimation(-leftMenuWidth, 0, 0, 0);
                defaultSlideIn.setDuration(200);
                TranslateAnimation contentSlideInDefault = new TranslateAnimation(0, leftMenuWidth,
                        0, 0);
                contentSlideInDefault.setDuration(200);
                contentSlideInDefault.setFillAfter(true);
                contentSlideInDefault.setFillBefore(false);
                contentSlideInDefault.setFillEnabled(true);

                leftOverlay.setVisibility(View.VISIBLE);
                leftOverlay.startAnimation(defaultSlideIn);
                leftPanel.setVisibility(View.VISIBLE);
                leftPanel.startAnimation(defaultSlideIn);
                break;
        }
    }

    public void toggleMenu() {
        // Decides by panel visibility, not by mode. With no panel shown it opens the side the
        // current mode names, and in CENTER that is the left panel over unmoved content.
        if (this.isShown())
            hideMenu();
        else {
            showMenu();
        }
    }
}
