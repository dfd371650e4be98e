/*
 * Builds a debug screen with four parts, set up in order by onCreate after the layout is inflated:
 * a title bar with a back action, a user id row that opens a micro page, an environment switcher,
 * and a field that stores a proxy IP for Flutter in shared preferences. The environment switch
 * logs the user out first. Only when logout completes does it write the new index to LoginUtils
 * and AppUrlAddress and clear the service factory. The environment label is read once at creation
 * and is not refreshed after a switch.
 */
package com.dorrotor.base_lib.base.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.LogoutUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;

public class BaseDebugToolsActivity extends BaseActivity {

    private View rlEnv;
    private TextView tvEnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init calls, because each of them looks up its views
        // with findViewById.
        setContentView(R.layout.base_activity_debug_tools);

        intTitle();

        initDebugUserId();

        initDebugSwitchEnv();

        initFetchIP();
    }

    private void intTitle() {
        TitleBar titleBarLayout = findViewById(R.id.tb_person_setting_title);
        titleBarLayout.setCenterStr("调试工具");
        titleBarLayout.setLeftOneImg(R.drawable.base_arrow_l);
        titleBarLayout.setItemClickListener(new TitleBar.SimpleItemClickListener() {
            @Override
            public void onLeftClick() {
                super.onLeftClick();
                // Delegates to the normal back handling, so the title's left button behaves like
                // the system back key.
                BaseDebugToolsActivity.this.onBackPressed();
            }
        });
    }

    private void initFetchIP(){
        String flutterProxyIp = SharePreferenceUtils.Flutter.getFlutterProxyIp();
        EditText etFetchIp = findViewById(R.id.et_fetch_ip);
        // Prefills the field with the saved value, so the current setting is visible and can be
        // edited.
        etFetchIp.setText(flutterProxyIp);
        Button btnFetchIpConfirm = findViewById(R.id.btn_fetch_ip_confirm);
        btnFetchIpConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = etFetchIp.getText().toString().trim();
                // Input that is empty after trimming is ignored without a toast, so the stored IP
                // stays unchanged.
                if (TextUtils.isEmpty(ip)) return;
                SharePreferenceUtils.Flutter.saveFlutterProxyIp(ip);
                ToastUtils.toast("配置成功");
            }
        });
    }

    private void initDebugUserId() {
        RelativeLayout rlUserId = findViewById(R.id.rl_user_id);
        TextView tvUserId = findViewById(R.id.tv_user_id);

        rlUserId.setVisibility(View.VISIBLE);
        tvUserId.setText("用户ID: " + LoginUtils.getUserId());

        tvUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean testServer = AppUrlAddress.isTestServer();
                // The id passed to the micro page depends only on whether the test server is
                // active; the course fields are sent as empty strings.
                String babyId = testServer ? "1560" : "10211";
                String courseId = "";
                String courseType = "";
                String memberType = "";

                ARouterEx.Base.skipToNormalMicroPage(babyId, courseId, courseType, memberType).navigation();
            }
        });
    }




    /**
     * Label texts indexed by the stored environment value; 0, 1 and 2 follow the same order as the
     * dialog items.
     */
    static String[] switchEnvTexts = new String[]{"当前环境DEV-点击切换", "当前环境测试-点击切换", "当前环境线上-点击切换"};

    private void initDebugSwitchEnv() {
        rlEnv = findViewById(R.id.rl_env);
        tvEnv = findViewById(R.id.tv_env);
        rlEnv.setVisibility(View.VISIBLE);
        updateSwitchEnvButton();

        rlEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 is the fallback when nothing is stored; passed as the checked item, it leaves
                // no choice selected in the dialog.
                final int env = LoginUtils.getEnv(-1);
                String[] items = new String[]{"开发环境", "测试环境", "线上环境"};
                new AlertDialog.Builder(BaseDebugToolsActivity.this)
                        .setSingleChoiceItems(items, env, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                // Picking the already active entry does nothing; any other index
                                // is applied only inside the logout callback, so the old session
                                // is ended before the new environment is stored.
                                if (which != env) {
                                    LogoutUtils.logout(BaseDebugToolsActivity.this, new LogoutUtils.ILogoutListener() {
                                        @Override
                                        public void onLogout() {
                                            LoginUtils.setEnv(which);
                                            AppUrlAddress.setEnv(which);
                                            // After both stores hold the new index, the service
                                            // factory held by IAppService is cleared and local
                                            // login state is wiped.
                                            ARouter.getInstance().navigation(IAppService.class).clearServiceFactory();
                                            LoginUtils.logoutClear(BaseDebugToolsActivity.this);
                                        }
                                    });
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    private void updateSwitchEnvButton() {
        int env = LoginUtils.getEnv(-1);
        // Bounds check against the label array: a stored 1 shows the second label with the
        // kill-process note appended, while -1 or 3 falls through to the unknown-environment text.
        if (env >= 0 && env < switchEnvTexts.length) {
            tvEnv.setText(switchEnvTexts[env] + " 接着手动杀进程");
        } else {
            tvEnv.setText("当前未知环境-点击切换,接着手动杀进程");
        }
    }

    @Override
    protected boolean useDefaultToolBarStyle() {
        return true;
    }
}
