/*
 * Shows tasks as card rows whose whole look comes from the style field: each bind reads the task
 * at the position, then sizes and colours the card, text, reminder line and icons, and wires up
 * the card click, the checkbox and the drag handle. Each holder is created with this adapter as
 * its owner, so binding reads style, selectionMode, selectionTracker and the click callbacks back
 * through h.owner. The style must be assigned before the first bind. selectionMode and the tracker
 * only show on a row after that row is bound again. A selected row is highlighted by setting the
 * card's activated state, which a colour state list maps to the selection background.
 */
package com.gv.notes.tasks.ui

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.selection.SelectionTracker
import com.gv.notes.databinding.ItemTaskBinding
import com.gv.notes.settings.ui.adapters.CheckedChangeListener
import com.gv.notes.settings.ui.adapters.TouchDownListener
import com.gv.notes.tasks.data.TasksSpecificStyle
import com.gv.notes.tasks.data.database.Task
import app.time.DateFormatter
import logging.Logger2
import reminders.TaskSelectionKey
import dimens.DimensUtils

/**
 * Adapter for tasks list view.
 */
class TasksAdapter(diffCallback: DiffUtil.ItemCallback<Task>) : ListAdapter<Task, TaskCardHolder>(diffCallback) {

    /**
     * Read on every bind for margins, colours, sizes and alignment. Being lateinit, binding a row
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var style: TasksSpecificStyle
    internal var onItemLongClick: ((TaskSelectionKey) -> Unit)? = null
    /**
     * Invoked with the bound task when its card is clicked.
     */
    internal var onItemClick: ((Task) -> Unit)? = null
    internal var onReminderClick: ((Task, Boolean) -> Unit)? = null
    // Starts dragging the row whose handle was pressed.
    internal var itemCallback: ((TaskCardHolder) -> Unit)? = null
    /**
     * When set, each bind activates the card if that row's TaskSelectionKey is selected.
     */
    var selectionTracker: SelectionTracker<TaskSelectionKey>? = null
    /**
     * In selection mode, rows hide the drag handle, skip sizing the reorder icon and drop the pin
     * icon's end margin to 0.
     */
    var selectionMode: Boolean = false
    // Switched on by the adapter factory (app.bridge.DependencyFactory 5).
    var enabled: Boolean = false

    /**
     * The task id serves as the item id, and a position outside the current list yields 0.
     */
    override fun getItemId(p: Int): Long {
        val a = getTaskAt(p)
        return a?.let{a1->a1.id}?:0L
    }

    /**
     * Gets a task at position p.
     *
     * @param p Position.
     *
     * @return Task or null.
     */
    fun getTaskAt(p: Int): Task? {
        // getOrNull turns an out-of-range position into null instead of throwing.
        val c = currentList
        return c.getOrNull(p)
    }

    override fun onBindViewHolder(h: TaskCardHolder, p: Int) {
        val item = getTaskAt(p)
        // A position with no task leaves the recycled views as they were.
        if (item == null)
            return

        h.binding.cardView.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            val s = h.owner
            // externalMargins is a comma-separated dp list in the order start, top, end, bottom,
            // and at least four values are needed. For example, "8,4,8,4" gives 8dp at start and
            // end and 4dp at top and bottom, each converted to pixels.
            val margins = s.style.externalMargins.split(",").map {
                val marg = it
                DimensUtils.dpToPx(h,marg.toFloat())
            }
            lp.marginStart = margins[0]
            lp.topMargin = margins[1]
            lp.marginEnd = margins[2]
            lp.bottomMargin = margins[3]
            layoutParams = lp
            setOnClickListener { s.onItemClick?.invoke(item) }
            // The empty state set matches any state, so it must stay last. Activated (selected)
            // cards take selModeBackgroundColor and all others take backgroundColor.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_activated),
                intArrayOf()
            )
            val colors = intArrayOf(
                s.style.backgroundColor,
                s.style.selModeBackgroundColor
            )
            val stateList = ColorStateList(states,colors)
            setCardBackgroundColor(stateList)
            // internalMargins is parsed the same way but as whole numbers. CardView content
            // padding takes them as left, top, right, bottom.
            val padding = s.style.internalMargins.split(",").map { DimensUtils.dpToPx(h,it.toInt())}
            setContentPadding(padding[0], padding[1], padding[2],padding[3])
        }
        h.binding.checkBox.apply {
            // Clearing the listener first keeps setChecked on a recycled row from reporting the
            // new task's state through the listener left by the previous task.
            setOnCheckedChangeListener(null)
            val isChecked = item.isFinished
            setChecked(isChecked)
            val s = h.owner
            setOnCheckedChangeListener(CheckedChangeListener(s, item, 3))
        }
        h.binding.textView.apply {
            val s = h.owner
            // The alignment is a fraction: 0 maps to start, 1 to end and 0.5 to center, and any
            // other value falls back to start. The same value later becomes the reminder icon's
            // horizontal bias.
            val a = when (s.style.textAlignment) {
                0f -> Gravity.START
                1f -> Gravity.END
                0.5f -> Gravity.CENTER
                else -> Gravity.START
            }
            val text = item.text
            gravity = a
            textSize = s.style.textSize
            setTextColor(s.style.textColor)
            maxLines = s.style.textMaxLines
            // Finished tasks get a strikethrough over the whole text. If building the span fails,
            // the failure is logged and the plain text is shown.
            val spannable = if(item.isFinished){Result.runCatching{SpannableString(text).apply { setSpan(StrikethroughSpan(), 0,
                text.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }}.fold(
                onFailure = {it-> Logger2.d("errorForBugReport");
                    null
                }, onSuccess = {it->it} )}else{null}
            setText(spannable?:text)
        }
        h.binding.apply {
            val t = item;
            val s = h.owner
            val isVisible = s.style.reminderDateVisibility
            val reminders = t.reminders
            tvReminderDate.apply {
                // The date line is shown only when the style allows it and the task has any
                // reminders. Disabled reminders still pass this check but are filtered out below.
                if (isVisible && reminders.isNotEmpty()) {
                    textSize = s.style.reminderDateSize
                    setTextColor(s.style.reminderDateColor)
                    // Enabled reminders are formatted and joined with commas and no spaces, so two
                    // reminders give "A,B". If none is enabled, the text is blank and the view is
                    // hidden.
                    val dates = reminders.filter{r->r.isEnabled}.mapIndexed {
                            idx, r ->
                        val d = DateFormatter.fromMillis(r.dateTimeMillis)
                        val f = DateFormatter.format(d, h.itemView.context, "yyyy/MM/dd HH:mm", true)
                        if (idx != 0)
                            ",$f"
                        else
                            f;
                    }.joinToString("")
                    text = dates
                    visibility = if (dates.isNotBlank()) View.VISIBLE else View.GONE
                }
                else {
                    visibility = View.GONE
                }
            }
            reminderIcon.apply{
                if (!isVisible) {
                    visibility = View.GONE
                }
                else {
                    // This reads the visibility set just above, so the icon appears only beside a
                    // visible date line.
                    if (tvReminderDate.visibility == View.VISIBLE) {
                        val p = layoutParams as ConstraintLayout.LayoutParams
                        // Using the alignment fraction as bias lines the icon up with the text: 0
                        // at the start, 0.5 centred, 1 at the end.
                        p.horizontalBias = s.style.textAlignment
                        p.height = DimensUtils.dpToPx(h, s.style.reminderIconSize)
                        p.width = p.height
                        setLayoutParams(p);
                        setColorFilter(s.style.reminderDateColor)
                        visibility = View.VISIBLE
                    }
                    else {
                        visibility = View.GONE
                    }
                }
            }

            val isPinned = item.isPinned
            pinIcon.apply {
                if (isPinned) {
                    val p = layoutParams as ConstraintLayout.LayoutParams
                    // The pin icon sits flush with the end in selection mode and 10dp away from it
                    // otherwise. Like the reminder icon, its width copies its height to stay
                    // square.
                    p.marginEnd = if (s.selectionMode) 0 else DimensUtils.dpToPx(h, 10)
                    p.height = DimensUtils.dpToPx(h, s.style.pinIconSize)
                    p.width = p.height
                    layoutParams = p;
                    setColorFilter(s.style.pinIconColor)
                }
                visibility = if (isPinned) View.VISIBLE else View.GONE
            }
            dragHandle.apply {
                // The touch listener is attached only outside selection mode, when the handle is
                // visible.
                if (!s.selectionMode)
                    setOnTouchListener(TouchDownListener(s, h, 2))
                visibility = if (!s.selectionMode) View.VISIBLE else View.GONE
            }
            reorderIcon.apply {
                // The icon is resized to a square of reorderIconSize and tinted only while the
                // handle is shown.
                if (!s.selectionMode) {
                    val p = layoutParams as LinearLayout.LayoutParams
                        p.height = DimensUtils.dpToPx(h, s.style.reorderIconSize)
                        p.width = p.height
                    setColorFilter(s.style.reorderIconColor)
                    layoutParams = p
                }
            }
            // hasReminders is true for any reminder, enabled or not, so it can differ from what
            // the date line shows.
            val key = TaskSelectionKey(isPinned = isPinned, hasReminders = reminders.isNotEmpty(), taskId = item.id)

            val selTracker = s.selectionTracker

            // Without a tracker, the card's activated state is left untouched.
            selTracker?.let {
                    val selected = it.isSelected(key)
                    cardView.isActivated = selected
            }
        }
    }

    /**
     * Every row uses the same layout, and the holder gets this adapter as its owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskCardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTaskBinding.inflate(inflater, parent, false)
        return TaskCardHolder(this, binding)
    }





}
