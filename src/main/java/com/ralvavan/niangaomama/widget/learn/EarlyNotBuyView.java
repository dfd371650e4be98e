/*
 * Shows an early-learning subject the user has not bought: a title row, a player or still cover
 * for one selected course, an unlock button, and a horizontal strip of course cards ending in a
 * "more" card. initViewData picks a starting course, then initLastSubjectView fills the title and
 * player and marks that index selected in the inner adapter, and initCourseListView hands the
 * adapter the whole subject. A card tap goes back through the listener built in the constructor,
 * which either redirects for a locked course or reruns initLastSubjectView with the new index. An
 * optional IViewTracker and MicroEarlyLearnAdapter, set through setters, receive tracking calls
 * and exposure or click records, and each use checks them for null.
 */
package com.ralvavan.niangaomama.widget.learn;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.utils.learn.LearnTagUtil;
import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.dorrotor.base_lib.widget.dialog.DialogStyle1;
import com.dorrotor.base_lib.widget.recycleview.HorizontalEmptyDecoration;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.expand.VideoPlayTraker;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.early_learn.MicroEarlyLearnAdapter;

import dyp.com.library.manager.NicoVideoManager;
import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.utils.UIUtil;
import dyp.com.library.view.callback.VideoCallbackAdapter;

import java.util.List;

/**
 * 在家早教未购买课程
 */
public class EarlyNotBuyView extends FrameLayout {

    /**
     * Title row; it navigates when tapped, showHeader toggles it, and it is registered for
     * exposure under index 0.
     */
    private RelativeLayout rlTitle;
    private TextView tvCourseTitle;
    private TextView tvCourseTag;

    /**
     * Created on the first course that has a video, from the current top activity, then reused for
     * each later course; while it is still null, release() does nothing.
     */
    private NicoVideoBuilder nicoVideoBuilder;
    private FrameLayout videoRoot;
    private NicoVideoView videoView;
    private ImageView ivCoverContainer;

    /**
     * Unlock button that opens the year-card H5 page; it is registered for exposure alongside the
     * title row.
     */
    private TextView tvUnlockCourse;

    private RecyclerView rvList;
    /**
     * Adapter for the course strip, created in the constructor and attached to rvList there; all
     * card and "more" taps reach this view through its listener.
     */
    private EarlyNoBuyItemAdapter earlyNoBuyItemAdapter;

    /**
     * External exposure recorder; it stays null until setListAdapter is called, and every use
     * checks it first.
     */
    private MicroEarlyLearnAdapter listAdapter;

    /**
     * Optional tracking hooks; without them buildVideoTracker gives the player a null tracker.
     */
    private IViewTracker iViewTracker;

    /**
     * Limit dialog, built on first need by openAuditionLimitDialog and reused for each later
     * showing.
     */
    private DialogStyle1 upperLimitAuditionDialog;

    public EarlyNotBuyView(@NonNull Context context) {
        this(context, null);
    }

    public EarlyNotBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The order matters: the layout must be inflated before initView looks up children, and
     * initData sets the layout manager before the adapter is attached at the end.
     */
    public EarlyNotBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches library_widget_early_nobuy as children of this FrameLayout, so the
        // later findViewById calls resolve against it.
        inflate(context, R.layout.library_widget_early_nobuy, this);
        // Inside the constructor listAdapter is still null, so initListener only wires the clicks
        // here, and setListAdapter registers the exposures later.
        initView();
        initListener();
        initData();
        // The listener is an inner anonymous class, so it reads iViewTracker at call time and also
        // reaches initLastSubjectView and postDelayed on this view.
        earlyNoBuyItemAdapter = new EarlyNoBuyItemAdapter(context, new EearlyNoBuyItemListener() {

            /**
             * 打开更多课程
             */
            @Override
            public void openMoreCourse(int position) {
                // Opens the learning home with arguments 2 and false, the same target the title
                // row uses.
                ARouterEx.Learn.skipToLearnHomeActivityFinal(2,false).navigation();
                if(iViewTracker != null) {
                    iViewTracker.trackOpenMoreCourse(position);
                }
            }

            @Override
            public void playCourse(int selectCourseIndex, int position, MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean) {
                // A null subject or a tap on the card that is already selected is ignored, so the
                // player is not rebuilt for the course that is playing.
                if(lastSubjectBean == null) {
                    return;
                }
                if(selectCourseIndex == position) {
                    return;
                }
                // A locked course (isLock 1) is never played: a toast shows, and after 2000 ms the
                // learning home opens with argument -1; the selection stays where it was.
                if(lastSubjectBean.getCourses().get(position).getIsLock() == 1) {
                    ToastUtils.toast("你还没有购买核心课程,先去免费试听~");
                    // postDelayed runs on this view's handler, so the delayed navigation waits for
                    // the 2-second toast window.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ARouterEx.Learn.skipToLearnHomeActivityFinal(-1,false).navigation();
                        }
                    },2000);
                    return;
                }

                // Playback is stopped before the player is rebuilt, because initLastSubjectView
                // reuses the same builder and videoView for the new course.
                NicoVideoManager.newInstance().stopVideo();
                initLastSubjectView(position, lastSubjectBean);
                // Tracking runs after the view switch and inside try, so a failure while reading
                // the course or inside the tracker cannot undo the switch.
                try {
                    if (iViewTracker != null) {
                        MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean course = lastSubjectBean.getCourses().get(position);
                        iViewTracker.trackPlayCourse(position, lastSubjectBean.getSubjectId(), course.getCourseId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        rvList.setAdapter(earlyNoBuyItemAdapter);
    }

    /**
     * Caches the inflated children; it must run after inflate, or each lookup returns null.
     */
    private void initView() {
        rlTitle = findViewById(R.id.rl_classroom_title);
        tvCourseTitle = findViewById(R.id.tv_title_course_title);
        tvCourseTag = findViewById(R.id.tv_title_course_tag);

        videoRoot = findViewById(R.id.fl_video_container_micro_learn_audition);

        videoView = findViewById(R.id.video2);

        tvUnlockCourse = findViewById(R.id.tv_unlock_course);
        rvList = findViewById(R.id.rv_list_parentchild_classrrom_early_nobuy);
        ivCoverContainer = findViewById(R.id.iv_cover_parentchild_classrrom_learn_audition);
    }

    /**
     * The exposure branch only runs when listAdapter is already set, and setListAdapter repeats
     * the same two registrations for the case where it is set later.
     */
    private void initListener() {
        if(listAdapter != null) {
            // The H5 address is the app host plus a fixed path, and it is sent as the target of
            // both custom exposure nodes.
            String unlockCourseH5 = AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex";
            listAdapter.initExposure(0, MicroNodeUtil.createCustom("在家早教-标题图标", unlockCourseH5), rlTitle);
            listAdapter.initExposure(0, MicroNodeUtil.createCustom("在家早教-解锁课程", unlockCourseH5), tvUnlockCourse);
        }

        // 点击标题
        RxHelper.viewClick(rlTitle,aVoid -> {
            // Navigation happens first, then the tracker call, then the click record on the same
            // exposure index 0 the title was registered under.
            ARouterEx.Learn.skipToLearnHomeActivityFinal(2,false).navigation();
            if(iViewTracker != null) {
                iViewTracker.trackOpenEarlyLearnHomePage();
            }

            if(listAdapter != null) {
                listAdapter.recordExViewClick(0, rlTitle);
            }
        });

        // 解锁课程
        RxHelper.viewClick(tvUnlockCourse,aVoid -> {
            // The unlock page opens with a fixed page identifier, and the click is recorded
            // against the view registered at 157 or 211.
            ARouterEx.Learn.skipToYearCardH5Activity("H5_cc_0a8220ae7d664568834b43221d0fff35").navigation();
            if(iViewTracker != null) {
                iViewTracker.trackUnlockEarlyLearn();
            }

            if(listAdapter != null) {
                listAdapter.recordExViewClick(0, tvUnlockCourse);
            }
        });
    }

    /**
     * Can be set at any time; each hook call checks for null, and buildVideoTracker only reads it
     * when a player is being built.
     */
    public void setViewTracker(IViewTracker iViewTracker) {
        this.iViewTracker = iViewTracker;
    }

    /**
     * 控制顶部区域的显隐
     */
    public void showHeader(boolean bShow) {
        // The null check keeps a call made before the views are cached from failing; GONE also
        // frees the row's space.
        if (rlTitle != null) {
            rlTitle.setVisibility(bShow ? VISIBLE : GONE);
        }
    }

    /**
     * The strip scrolls horizontally, and each item gets a 10 dp gap, converted to pixels for the
     * current screen density.
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(linearLayoutManager);

        HorizontalEmptyDecoration horizontalEmptyDecoration = new HorizontalEmptyDecoration(UIUtil.dip2px(getContext(), 10), 0);
        rvList.addItemDecoration(horizontalEmptyDecoration);
    }

    /**
     * Passing null turns off all later exposure and click recording; a non-null adapter gets the
     * title and unlock views registered at once.
     */
    public void setListAdapter(MicroEarlyLearnAdapter listAdapter) {
        this.listAdapter = listAdapter;
        if(listAdapter != null) {
            String unlockCourseH5 = AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex";
            listAdapter.initExposure(0, MicroNodeUtil.createCustom("在家早教-标题图标", unlockCourseH5), rlTitle);
            listAdapter.initExposure(0, MicroNodeUtil.createCustom("在家早教-解锁课程", unlockCourseH5), tvUnlockCourse);
        }
    }

    /**
     * Returns quietly when the response or its last subject is null, leaving whatever was shown
     * before.
     */
    public void initViewData(MicroPageEarlyLearningRes microPageEarlyLearningRes) {
        if(microPageEarlyLearningRes == null) {
            return;
        }
        MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean = microPageEarlyLearningRes.getLastSubject();
        if(lastSubjectBean == null) {
            return;
        }

        // Defaults to 0, so playback starts on the first course when no course is in phase 2.
        int firstTryCourseIndex = 0;
        //找到试听课程的index
        try {
            List<MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean> courses = lastSubjectBean.getCourses();
            // Example: phases [1, 1, 2, 2] give index 2, the first match, because the loop breaks
            // there; an exception while scanning, such as a null list, is caught and index 0 is
            // kept.
            for (int i = 0; i < courses.size(); i++) {
                MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean item = courses.get(i);
                if (item.getPhase() == 2) {  //试听
                    firstTryCourseIndex = i;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The player and selection are set first, then the strip gets its data; both end in
        // notifyDataSetChanged, so the cards draw with the chosen index.
        initLastSubjectView(firstTryCourseIndex, lastSubjectBean);
        initCourseListView(lastSubjectBean);
    }

    /**
     * 标题
     */
    private void initTitle(int firstTryCourseIndex, MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean){
        // The title comes from the selected course. For example, phaseMonth 6 with subject "A" and
        // course "B" gives "6月龄试听课： A - B".
        List<MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean> courses = lastSubjectBean.getCourses();

        // An empty list or an index outside 0 to size-1 shows only the subject name, and the tag
        // view keeps its previous state.
        if(CollectionUtils.isEmpty(courses) || firstTryCourseIndex < 0 || firstTryCourseIndex >= courses.size()){
            //异常逻辑
            tvCourseTitle.setText(StringUtils.notNullToString(lastSubjectBean.getSubjectName()));
            return;
        }else{
            MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean selectCourseBean = courses.get(firstTryCourseIndex);
            if(selectCourseBean != null){
                int phaseMonth = lastSubjectBean.getPhaseMonth();
                String subjectName = lastSubjectBean.getSubjectName();

                String courseName = selectCourseBean.getCourseName();
                String fullTitle = StringUtils.notNullToString(phaseMonth + "月龄试听课： " + subjectName + " - " + courseName);
                tvCourseTitle.setText(fullTitle);
                // With an empty tag the label is hidden; otherwise it is shown, restyled only when
                // LearnTagUtil finds a style for that tag, so an unknown tag keeps the last style.
                if(TextUtils.isEmpty(selectCourseBean.getTag())) {
                    tvCourseTag.setVisibility(View.GONE);
                }else {
                    tvCourseTag.setVisibility(View.VISIBLE);
                    LearnTagUtil.BgResBean bgResBean = LearnTagUtil.getRightBean(selectCourseBean.getTag());
                    if(bgResBean != null) {
                        // Resources come from the application context, so the styling does not
                        // depend on this view's context.
                        tvCourseTag.setBackground(ContextCompat.getDrawable(BaseApplication.appContext, bgResBean.bgResId));
                        tvCourseTag.setTextColor(BaseApplication.appContext.getResources().getColor(bgResBean.textColorId));
                    }
                    tvCourseTag.setText(StringUtils.notNullToString(selectCourseBean.getTag()));
                }
            }else{
                //异常逻辑
                String title = lastSubjectBean.getPhaseMonth() + "月龄试听课";
                tvCourseTitle.setText(title);
            }
        }
    }

    /**
     * 播放器释放
     */
    public void release(){
        // Releases only the player built for video courses; a view that only ever showed covers
        // has nothing to free.
        if(nicoVideoBuilder !=null){
            nicoVideoBuilder.release();
        }
    }


    /**
     * A null subject or an empty course list hides the strip. Otherwise the data is replaced and
     * fully refreshed, which gives course count plus one items.
     */
    private void initCourseListView(MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean) {
        if(lastSubjectBean == null || CollectionUtils.isEmpty(lastSubjectBean.getCourses())) {
            rvList.setVisibility(GONE);
            return;
        }
        rvList.setVisibility(VISIBLE);
        earlyNoBuyItemAdapter.setData(lastSubjectBean);
        earlyNoBuyItemAdapter.notifyDataSetChanged();
    }

    private void initLastSubjectView(int firstTryCourseIndex, MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean) {
        if(lastSubjectBean == null){
            return;
        }
        List<MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean> courses = lastSubjectBean.getCourses();
        // With no courses the whole view is hidden, not just the player; any later call that has
        // courses makes it visible again.
        if(CollectionUtils.isEmpty(courses)){
            //异常逻辑
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // An index past the end returns after the view is made visible, leaving the title, player
        // and selection unchanged.
        if(firstTryCourseIndex >= courses.size()) {
            return;
        }
        //对应课程
        MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean courseBean = courses.get(firstTryCourseIndex);

        //赋值标题
        initTitle(firstTryCourseIndex, lastSubjectBean);

        //是否有视频
        if(courseBean.getContainsVideo() == 1){
            videoView.setVisibility(View.VISIBLE);
            ivCoverContainer.setVisibility(View.INVISIBLE);
            if(nicoVideoBuilder == null){
                nicoVideoBuilder = new NicoVideoBuilder(ActivityUtils.getTopActivity());
            }

            // A new creator is built for each course so the reused builder plays the selected
            // course's data.
            LearnMicroPlayerCreator videoPlayCreator = new LearnMicroPlayerCreator(lastSubjectBean,courseBean);
            nicoVideoBuilder.videoView(videoView)   //设置NicoVideoView
                    .videoPlayerCreator(videoPlayCreator) //设置业务自定义播放器Creator，
                    .videoCallback(new VideoCallbackAdapter(){
                        @Override
                        public void onCheckVideoTokenFail(Throwable throwable) {
                            // Only ServerException failures give feedback: the server message as a
                            // toast, plus the limit dialog for the code 13751001.
                            if(throwable instanceof ServerException) {
                                ServerException serverException = (ServerException)throwable;
                                ToastUtils.toast(StringUtils.notNullToString(serverException.getMessage()));
                                if(serverException.getCode() == 13751001) { // 13751001：已达到试听上限
                                    openAuditionLimitDialog();
                                }
                            }
                        }

                        @Override
                        public void onVideoStart(IVideoToken tokenEntity) {
                            super.onVideoStart(tokenEntity);
                            if(listAdapter != null) {
                                listAdapter.recordExViewClick(0, videoRoot);
                            }
                        }
                    })
                    .hidePlayButton(false)
                    .landscapeShowDLNA(false)   //全屏的时候是否显示DLNA按钮
                    .showShareButton(false) //是否显示分享按钮
                    .usePlaceHolder(false)
                    .showNormalWhenCheckTokenFail(true) //当校验token失败后，进入非全屏状态
                    .videoTracker(buildVideoTracker(videoView, courseBean))
                    .coverUrl(courseBean.getFrontCover())
                    .coverClickListener(v -> {
                        if(courseBean.getContainsVideo() != 1){
                            ARouterEx.Learn.skipToLearnCourseDetail(lastSubjectBean.getSubjectId(),courseBean.getCourseId()).navigation();
                            if(iViewTracker != null) {
                                iViewTracker.trackOpenEarlyCoursePage(lastSubjectBean.getSubjectId(), courseBean.getCourseId());
                            }
                        }
                    });
            // build() applies everything set on the builder chain above; the exposure for
            // videoRoot is registered after it.
            nicoVideoBuilder.build();

            if(listAdapter != null) {
                listAdapter.initExposure(1, MicroNodeUtil.createMicroNodeBeanLastSubjectBean(lastSubjectBean), videoRoot);
            }
        }else{
            // A cover-only course shows a still image whose URL asks for a width of 351 dp,
            // converted to pixels.
            videoView.setVisibility(View.INVISIBLE);
            ivCoverContainer.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.appContext)
                    .load(AliOssPhotoUtils.limitWidthSize(StringUtils.notNullToString(courseBean.getFrontCover()), ScreenUtils.dp2px(351)))
                    .into(ivCoverContainer);
        }

        // Runs for both video and cover courses, so a full refresh moves the highlight stroke and
        // mask to the new card.
        earlyNoBuyItemAdapter.setSelectCourseIndex(firstTryCourseIndex);
        earlyNoBuyItemAdapter.notifyDataSetChanged();
    }

    /**
     * Hands building to the tracker, which can wrap the player with tracking; without one the
     * builder gets null.
     */
    private VideoPlayTraker buildVideoTracker(NicoVideoView videoView, MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean courseBean) {
        if(iViewTracker != null) {
            return iViewTracker.buildVideoTracker(videoView, courseBean);
        }
        return null;
    }

    /**
     * Positions 0 to size-1 are course cards, and the extra last position is the "more" card.
     * selectCourseIndex starts at 0 until initLastSubjectView sets it.
     */
    public class EarlyNoBuyItemAdapter extends RecyclerView.Adapter<EarlyNoBuyItemVH> {
        private Context context;
        private MicroPageEarlyLearningRes.LastSubjectBean data;

        private int selectCourseIndex;

        private EearlyNoBuyItemListener listener;

        public EarlyNoBuyItemAdapter(Context context, EearlyNoBuyItemListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public EarlyNoBuyItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each item inflates the same layout, which holds both the course card and the "more"
            // block; the holder shows one of them.
            View rootView = LayoutInflater.from(context).inflate(R.layout.library_widget_early_nobuy_item, parent, false);
            return new EarlyNoBuyItemVH(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull EarlyNoBuyItemVH holder, int position) {
            // Example: with 3 courses getItemCount is 4, so positions 0 to 2 bind course cards and
            // position 3 binds the "more" card.
            if(position < data.getCourses().size()) {
                holder.init(data, selectCourseIndex, position);
                // The handler is set again on each bind and captures this position;
                // selectCourseIndex and data are read when the tap happens, not when binding.
                RxHelper.viewClick(holder.rlCourseContainer,aVoid -> {
                    if(listener != null && data != null) {
                        listener.playCourse(selectCourseIndex, position, data);

                        if(listAdapter != null) {
                            listAdapter.recordExViewClick(position, holder.itemView);
                        }
                    }
                });

                // 课程块曝光
                if(listAdapter != null) {
                    // Cards use exposure index position + 2, so they do not clash with 0 (title,
                    // unlock, more) and 1 (video).
                    listAdapter.initExposure(position + 2, MicroNodeUtil.createMicroNodeBeanLastSubjectBean(data), holder.itemView);
                }
            }else {
                holder.initMoreCourse();
                // The "more" card passes its own position, which is always the last one, to
                // openMoreCourse.
                RxHelper.viewClick(holder.llMore,aVoid -> {
                    if (listener != null) {
                        listener.openMoreCourse(position);

                        if (listAdapter != null) {
                            listAdapter.recordExViewClick(position, holder.itemView);
                        }
                    }
                });

                // 更多课程曝光
                if(listAdapter != null) {
                    String unlockCourseH5 = AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex";
                    listAdapter.initExposure(0, MicroNodeUtil.createCustom("在家早教-查看更多", unlockCourseH5), holder.itemView);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null subject or a null course list gives 0 items, so the "more" card shows only
            // when a course list exists, even an empty one.
            if(data == null) {
                return 0;
            }else {
                List<MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean> listCourses = data.getCourses();
                if(listCourses == null) {
                    return 0;
                }else {
                    return listCourses.size() + 1;
                }
            }
        }

        /**
         * Only stores the subject; the callers refresh the list themselves.
         */
        public void setData(MicroPageEarlyLearningRes.LastSubjectBean data) {
            this.data = data;
        }

        public void setSelectCourseIndex(int selectCourseIndex) {
            this.selectCourseIndex = selectCourseIndex;
        }

    }

    /**
     * Recycled holders switch between card and "more" modes, so each bind path sets both
     * containers' visibility through showCourseOrMore.
     */
    public static class EarlyNoBuyItemVH extends RecyclerView.ViewHolder {

        public final RCRelativeLayout rlCourseContainer;

        public final RelativeLayout llMore;

        private final ImageView ivCover;
        private final TextView tvTitle;
        private final ImageView ivMask;
        private final ImageView ivVideoTag;

        private final ImageView ivLockTag;

        public EarlyNoBuyItemVH(@NonNull View itemView) {
            super(itemView);

            rlCourseContainer = itemView.findViewById(R.id.rl_course_container_micro_video_audition_course_item);
            llMore = itemView.findViewById(R.id.ll_more_container_micro_video_audition_course_item);

            ivCover = itemView.findViewById(R.id.iv_course_cover_micro_video_audition_course_item);
            tvTitle = itemView.findViewById(R.id.tv_course_name_micro_video_audition_course_item);
            ivMask = itemView.findViewById(R.id.iv_mask_micro_video_audition_course_item);

            ivVideoTag = itemView.findViewById(R.id.iv_video_icon_micro_video_audition_course_item);

            ivLockTag = itemView.findViewById(R.id.iv_lock_course_name_micro_video_audition_course_item);
        }

        /**
         * Visibility is decided in order: the mask shows by default, selection then hides the mask
         * and video tag, and lock is checked last, so a locked card never shows the video tag.
         */
        public void init(MicroPageEarlyLearningRes.LastSubjectBean data, int selectCourseIndex, final int position) {
            showCourseOrMore(true);

            if(data == null) {
                return;
            }
            MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean item = data.getCourses().get(position);
            ivMask.setVisibility(View.VISIBLE);

            if(item.getContainsVideo() == 1){
                ivVideoTag.setVisibility(View.VISIBLE);
            }else{
                ivVideoTag.setVisibility(View.GONE);
            }

            // The selected card is marked by a 3 dp border, and the others are reset to 0 so a
            // reused holder does not keep an old highlight.
            if(selectCourseIndex == position) {
                ivVideoTag.setVisibility(View.GONE);
                ivMask.setVisibility(View.GONE);

                rlCourseContainer.setStrokeWidth(ScreenUtils.dip2px(itemView.getContext(), 3));
            }else {
                rlCourseContainer.setStrokeWidth(ScreenUtils.dip2px(itemView.getContext(), 0));
            }

            // The cover URL asks for a width of 95 dp, converted to pixels, and loads with the
            // shared GlideHelper options.
            Glide.with(itemView.getContext()).load(AliOssPhotoUtils.limitWidthSize(StringUtils.notNullToString(item.getFrontCover()), ScreenUtils.dp2px(95)))
                    .apply(GlideHelper.getNormalOptions(itemView.getContext())).into(ivCover);
            tvTitle.setText(StringUtils.notNullToString(item.getCourseName()));

            if(item.getIsLock() == 1) { // 未购课程时显示 1
                ivVideoTag.setVisibility(View.GONE);

                ivLockTag.setVisibility(View.VISIBLE);
            }else {
                ivLockTag.setVisibility(View.GONE);
            }
        }

        /**
         * true shows the course card and false shows the "more" block; exactly one of the two is
         * visible after each call.
         */
        private void showCourseOrMore(boolean bIsCourse) {
            if(bIsCourse) {
                llMore.setVisibility(View.GONE);
                rlCourseContainer.setVisibility(View.VISIBLE);
            }else {
                llMore.setVisibility(View.VISIBLE);
                rlCourseContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Switches the holder to the "more" block; the course views keep their last content but
         * are hidden.
         */
        public void initMoreCourse() {
            showCourseOrMore(false);
        }

    }

    /**
     * Callbacks from the strip to this view; playCourse receives the selected index so taps on the
     * current course can be ignored.
     */
    public interface EearlyNoBuyItemListener {
        void openMoreCourse(int position);

        void playCourse(int selectCourseIndex, int position, MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean);
    }

    /**
     * Tracking hooks called on user actions; buildVideoTracker also supplies the tracker that is
     * passed to the player for each video course.
     */
    public interface IViewTracker {
        // 打开早教首页
        void trackOpenEarlyLearnHomePage();

        // 解锁早教
        void trackUnlockEarlyLearn();

        // 打开课程页
        void trackOpenEarlyCoursePage(long subjectId, long courseId);

        /**
         * 播放中单课程
         */
        void trackPlayCourse(int index, long subjectId, long courseId);
        // 打开更多课程
        void trackOpenMoreCourse(int position);

        // 构建带埋点的视频组件
        VideoPlayTraker buildVideoTracker(NicoVideoView videoView, MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean courseBean);
    }

    // 试听上限弹框
    public void openAuditionLimitDialog() {
        // The dialog is built once and shown again on each call; any exception while building or
        // showing is caught and printed, so no dialog appears in that case.
        try {
            if(upperLimitAuditionDialog == null) {
                upperLimitAuditionDialog = new DialogStyle1.Builder(getContext())
                .setConfirmDesc("每个用户最多只能试听4节，您已达到试听上限，购买解锁后可以继续学习哦！")
                .setHasIcon(true)
                .setIconResId(R.drawable.base_lock_course)
                .setWindowHeight(198)
                .setDesc("解锁课程")
                .setOnDialogListener(new DialogStyle1.OnDialogListener() {
                    @Override
                    public void click() {
                        // The confirm action closes the dialog first if it is showing, then opens
                        // the year-card page with an empty identifier.
                        if(upperLimitAuditionDialog.isShowing()) {
                            upperLimitAuditionDialog.dismiss();
                        }
                        ARouterEx.Learn.skipToYearCardH5Activity("").navigation();
                    }

                    // Closing without confirming does nothing beyond the dialog's own dismissal,
                    // and the instance is kept for reuse.
                    @Override
                    public void dismiss() {

                    }
                }).build();
            }
            upperLimitAuditionDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
