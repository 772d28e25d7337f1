/*
 * Pull-to-refresh list. A header view sits above the rows, hidden by a negative top padding equal
 * to its height. Touch moves that start at the top change that padding to reveal the header, and
 * releasing past its full height calls the listener once. refreshing blocks new pulls until the
 * owner calls onRefreshComplete.
 */
package net.sydanix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.sydanix.jms_public_xhs.R;

// 可下拉刷新的列表：表头为下拉提示，从顶部拉过表头高度后松开即调用 OnRefreshListener
public class MyListView extends ListView {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private View head;
	private TextView tips;
	private int headheight;
	private float starty = -1;
	private boolean release, refreshing;
	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		head = LayoutInflater.from(context).inflate(R.layout.listhead, this, false);
		tips = (TextView) head.findViewById(R.id.headtips);
		// Measured with unspecified specs before layout, so headheight is known in the
		// constructor; padding of -headheight then pushes the whole header above the top of the
		// list.
		head.measure(0, 0);
		headheight = head.getMeasuredHeight();
		head.setPadding(0, -headheight, 0, 0);
		// Added as not selectable, so taps on the header do not reach the item click listeners.
		addHeaderView(head, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	// 刷新任务结束时调用：收起表头，恢复下拉提示
	public void onRefreshComplete() {
		refreshing = false;
		head.setPadding(0, -headheight, 0, 0);
		tips.setText(R.string.pull);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when the first row is showing; otherwise -1 makes the
			// following moves do nothing.
			starty = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (starty >= 0 && !refreshing) {
				// Finger travel is halved, so the drag must be twice the header height. With
				// headheight 60, a 130-pixel drag gives dy 65 and arms release, while a 100-pixel
				// drag gives 50 and padding -10, which shows only part of the header.
				int dy = (int) (ev.getY() - starty) / 2;
				head.setPadding(0, Math.max(dy, 0) - headheight, 0, 0);
				release = dy > headheight;
				tips.setText(release ? R.string.release : R.string.pull);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A refresh starts only if the last move passed the threshold, no refresh is running
			// and a listener is set; the header then stays fully shown until onRefreshComplete.
			if (release && !refreshing && refreshListener != null) {
				refreshing = true;
				head.setPadding(0, 0, 0, 0);
				tips.setText(R.string.refreshing);
				refreshListener.onRefresh();
			} else if (!refreshing) {
				head.setPadding(0, -headheight, 0, 0);
			}
			starty = -1;
			release = false;
			break;
		}
		// Every event is also passed to ListView, so scrolling and item clicks keep working during
		// a pull.
		return super.onTouchEvent(ev);
	}
}
