/*
 * Shows a lesson list in a RecyclerView, one row per CourseSource, with the cover, tag, title,
 * subtitle, learned mark and lock. Each row is built from the item's own `select` flag and the
 * adapter's `trail` and `hasTrailCount` switches. A tapped row either reaches
 * `listener.selectLesson` or `listener.showLockCourseTip`, depending on whether it can be played.
 * Moving the highlight happens only through `updateSelectPos`. It flips the `select` flags on the
 * old and new items and tells the list which rows to redraw, after which `onBindViewHolder`
 * repaints them and records `selectPos` again.
 */
package com.dorrotor.lib.video.childeducation.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorrotor.base_lib.net.seriescourse.neweducation.CourseSource
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.lib.audioplayer.R

import dyp.com.library.nico.util.FilterClickListener

class ChooseLessonAdapter(
    private val context: Context,
    private val listener: ChildEducationVideoLessonSelectListener?,
) : RecyclerView.Adapter<ChooseLessonItemViewHolder>() {
    /**
     * 是否试看
     */
    var trail = false
    /**
     * 是否还有试看次数
     */
    var hasTrailCount = false

    /**
     * 播放列表
     */
    var totalPlayList: List<CourseSource?>? = null
    /**
     * 选择图片描边颜色
     */
    private var selectImageStrokeColor = 0
    /**
     * 选择课程名称颜色
     */
    private var selectCourseNameColor = 0
    /**
     * 图片宽度
     */
    private var imageWidth = 0
    /**
     * Default tag colours and background, taken from the first inflated row. They stay null until
     * `onCreateViewHolder` first runs.
     */
    private var defaultTagTextColors: ColorStateList? = null
    /**
     * Kept as a ConstantState so that each row restoring the default gets its own new Drawable
     * instead of sharing one instance.
     */
    private var defaultTagBackground: Drawable.ConstantState? = null
    /**
     * 选中课程索引
     */
    var selectPos = 0

    /**
     * The cover width is the dialog width minus both side paddings; for example, 300px with 16px
     * padding gives 268px. The `selectPos` field is reset here to -1, which means nothing is
     * selected, overriding its 0 initialiser.
     */
    init {
        selectImageStrokeColor = android.graphics.Color.parseColor("#F96E55")
        selectCourseNameColor = android.graphics.Color.parseColor("#ED654D")
        imageWidth = context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_width) -
                context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_side_padding) * 2
        selectPos = -1
    }

    /**
     * Only stores the list and sends no change notification, so the caller must refresh the
     * adapter itself.
     */
    fun setData(totalPlayList: List<CourseSource?>?) {
        this.totalPlayList = totalPlayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseLessonItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.child_education_video_choose_lesson_item, parent, false)
        val holder = ChooseLessonItemViewHolder(itemView)
        // Only the first holder is sampled, before any tag colour has been applied to it, so the
        // values are the layout's own defaults.
        if (defaultTagTextColors == null) {
            defaultTagTextColors = holder.tvTag.textColors
            defaultTagBackground = holder.tvTag.background?.constantState
        }
        return holder
    }

    /**
     * Rows whose item is null are left unbound and keep whatever a recycled view last showed.
     */
    override fun onBindViewHolder(holder: ChooseLessonItemViewHolder, position: Int) {
        val courseSource = getItem(position)
        if (courseSource != null) {
            //选中索引
            if (courseSource.select) selectPos = position
            //选择的显示描边 否则隐藏描边
            holder.ivStroke.setStrokeColor(if (courseSource.select) selectImageStrokeColor else android.graphics.Color.TRANSPARENT)
            //封面图设置尺寸
            holder.ivStroke.layoutParams.width = imageWidth
            // The stroke view and the cover are given the same width so the outline lines up with
            // the image.
            holder.ivCourse.layoutParams.width = imageWidth
            //头图
            Glide.with(holder.ivCourse).load(AliOssPhotoUtils.limitWidthSize(courseSource.frontCoverUrl, imageWidth)).into(holder.ivCourse)
            //tag 欢迎歌不需要tag
            val hasTag = courseSource.tagName.isNotBlank() && !courseSource.isWelcomeAudio
            //设置tag 显示隐藏
            holder.tvTag.visibility = if (hasTag) View.VISIBLE else View.GONE
            if (hasTag) {
                holder.tvTag.text = courseSource.tagName
                //标签颜色配置
                val tagBgItem: ChildEducationCourseTagBgItem? = getChildEducationCourseTagBgItem(courseSource.tagName)
                // Tag colours are looked up by tag name; a null result restores the layout's
                // default colour and background.
                if (tagBgItem != null) {
                    holder.tvTag.setTextColor(tagBgItem.color)
                    holder.tvTag.setBackgroundResource(tagBgItem.bgResId)
                } else {
                    defaultTagTextColors?.let { holder.tvTag.setTextColor(it) }
                    // This restores the defaults on a recycled row that earlier showed a tag with
                    // custom colours.
                    holder.tvTag.background = defaultTagBackground?.newDrawable(context.resources)
                }
            }
            //课程名称、选中字体为红色 未选中为白色
            holder.tvCourseName.setTextColor(if (courseSource.select) selectCourseNameColor else Color.WHITE)
            //选中粗体
            holder.tvCourseName.paint.isFakeBoldText = courseSource.select
            // The welcome or goodbye label depends on position. With 5 items, a welcome audio at
            // index 0 reads as welcome and one at index 4 as goodbye. A welcome audio at index 2
            // falls through to the formatted course name.
            holder.tvCourseName.text = when {
                //欢迎歌
                courseSource.isWelcomeAudio && position == 0 -> "欢迎歌：${courseSource.title}"
                //再见歌
                courseSource.isWelcomeAudio && position == itemCount - 1 -> "再见歌：${courseSource.title}"
                else -> String.format(
                    context.getString(R.string.child_education_video_play_list_course_name),
                    courseSource.itemIndex,
                    courseSource.title
                )
            }
            //副标题根据是否填写对应显示
            val hasSubtitle = courseSource.subTitle.isNotBlank()
            //设置副标题显示隐藏
            holder.tvSubTitle.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
            if (hasSubtitle) {
                holder.tvSubTitle.text = courseSource.subTitle
            }
            //标记已学   欢迎歌不显示已完成
            holder.ivLearned.visibility = if (courseSource.hasLearned == 1 && !courseSource.isWelcomeAudio) View.VISIBLE else View.GONE
            //试看中、未学过、非欢迎歌且没有试看次数时显示锁
            holder.ivLock.visibility =
                if (trail && courseSource.hasLearned == 0 && !courseSource.isWelcomeAudio && !hasTrailCount) View.VISIBLE else View.GONE
            //点击事件
            holder.itemView.setOnClickListener(object : FilterClickListener() {
                override fun onFilterClick(v: View?) {
                    // Tapping the row that is already selected does nothing.
                    if (selectPos == position) {
                        return
                    }
                    // The item is fetched again at click time rather than reusing the bound
                    // `courseSource`.
                    if (isItemCanPlay(getItem(position))) {
                        //选择课程
                        listener?.selectLesson(position)
                    } else {
                        //提示课程未解锁
                        listener?.showLockCourseTip()
                    }
                }
            })
        }
    }

    fun getItem(position: Int): CourseSource? {
        // Returns null when no list is set. An index outside the list throws from List.get.
        return totalPlayList?.get(position)
    }

    override fun getItemCount(): Int {
        return if (totalPlayList == null) 0 else totalPlayList!!.size
    }

    /**
     * A null item counts as a non-welcome item that has not been learned. With `trail` true,
     * `hasTrailCount` false and `hasLearned` 0, it returns false and the click shows the lock tip.
     */
    private fun isItemCanPlay(item: CourseSource?): Boolean {
        var canPlay = true
        //欢迎歌总能播放；其他课程在非试看、还有试看次数或已学过时可播放
        if (item?.isWelcomeAudio != true) {
            canPlay = !trail || hasTrailCount || item?.hasLearned == 1
        }
        return canPlay
    }

    /**
     * 改变选中位置并刷新列表
     */
    fun updateSelectPos(index: Int) {
        // An index of -1, or the current index, is ignored. From 2 to 5 with no full refresh, item
        // 2 is cleared and redrawn, then item 5 is marked and redrawn.
        if (index != -1 && index != selectPos) {
            //全部刷新
            val isNotifyAll = trail && !hasTrailCount
            //取消之前的选择
            if (selectPos != -1) {
                val oldItem = getItem(selectPos)
                if (oldItem != null) {
                    oldItem.select = false
                    //非全刷新取消之前的
                    if (!isNotifyAll) {
                        notifyItemChanged(selectPos)
                    }
                }
            }
            //赋选中的索引
            selectPos = index
            //改变选中的状态获取当前新的选中项
            val newItem = getItem(selectPos)
            if (newItem != null) {
                newItem.select = true
                // In trial mode with no trial count left, the whole list is redrawn once instead
                // of the two changed rows.
                if (isNotifyAll) {
                    notifyDataSetChanged()
                } else {
                    // 刷新这项
                    notifyItemChanged(selectPos)
                }
            }
        }
    }
}
