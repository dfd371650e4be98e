/*
 * Builds the DLNA casting panel, which shows a device name, a status text and a status lamp. It
 * turns the quit and switch-device button clicks, plus a play request from the player, into
 * VideoDLNAListener calls. onCreateView inflates the layout and binds the views and click
 * handlers, so it must run before the protected setters are used. onRelease drops the listener and
 * the function reference, after which clicks reach no one.
 */
package dyp.com.library.nico.view.hierachy.impl.dlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dyp.com.library.R;
import dyp.com.library.nico.view.IVideoDLNAFunction;
import dyp.com.library.nico.view.hierachy.IVideoDLNAHierarchy;

public class VideoDLNAHierarchy implements IVideoDLNAHierarchy {

	public static String tag = "VideoDLNAHierarchy";

	private ViewGroup hierarchyView;
	/**
	 * 切換設備按鈕，退出按鈕
	 */
	private Button btnSwitchDevice, btnQuite;
	/**
	 * 設備名稱，狀態描述
	 */
	private TextView tvDevice, tvStatus;
	/**
	 * 狀態燈
	 */
	private ImageView ivTvBg;
	/**
	 * Set through setVideoDLNAFunction and cleared in onRelease. Held for subclasses and not read
	 * in this class.
	 */
	protected IVideoDLNAFunction videoFunction;


	private VideoDLNAListener uiListener;

	public void setUiListener(VideoDLNAListener uiListener) {
		this.uiListener = uiListener;
	}

	@Override
	public void init() {
	}

	@Override
	public View onCreateView(Context context) {
		// Inflated without a parent, so the root's layout_ attributes take effect only through the
		// container the returned view is added to.
		hierarchyView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.nico_video_hierarchy_dlan, null);
		initView();
		initListener();
		return hierarchyView;
	}

	@Override
	public void onRelease() {
		videoFunction = null;
		uiListener = null;
	}

	private void initView() {
		btnSwitchDevice = hierarchyView.findViewById(R.id.btn_switch_device);
		btnQuite = hierarchyView.findViewById(R.id.btn_quite);
		tvDevice = hierarchyView.findViewById(R.id.tv_device);
		tvStatus = hierarchyView.findViewById(R.id.tv_status);
		ivTvBg = hierarchyView.findViewById(R.id.iv_bg);
	}

	private void initListener() {
		btnQuite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks after onRelease find a null listener and do nothing. The same applies to
				// the switch button and to onClickDLNAPlay.
				if (uiListener != null) {
					uiListener.clickQuite();
				}
			}
		});
		btnSwitchDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (uiListener != null) {
					uiListener.clickSwitch();
				}
			}
		});
	}


	/**
	 * Needs onCreateView to have run, because tvDevice is null before it. The same holds for
	 * setStatusDesc and setStatusLamp.
	 */
	protected void setDeviceName(String deviceName) {
		tvDevice.setText(deviceName);
	}

	protected void setStatusDesc(String statusDesc) {
		tvStatus.setText(statusDesc);
	}

	/**
	 * @param isOn 為true時狀態燈為選中狀態
	 */
	protected void setStatusLamp(boolean isOn) {
		ivTvBg.setSelected(isOn);
	}

	@Override
	public void show(boolean isAnim) {
		// Calls before onCreateView are ignored. true makes the panel visible and false removes it
		// from layout, with no animation here.
		if (hierarchyView != null) {
			hierarchyView.setVisibility(isAnim ? View.VISIBLE : View.GONE);
		}

	}

	@Override
	public void setVideoDLNAFunction(IVideoDLNAFunction videoFunction) {
		this.videoFunction = videoFunction;
	}

	@Override
	public void onClickDLNAPlay() {
		// Called from the player side. It forwards to the panel listener's startPlay only when one
		// is set.
		if (this.uiListener != null) {
			uiListener.startPlay();
		}
	}

	public interface VideoDLNAListener {

		void clickQuite();

		void clickSwitch();

		/**
		 * 點擊了播放按鈕
		 */
		void startPlay();

	}
}
