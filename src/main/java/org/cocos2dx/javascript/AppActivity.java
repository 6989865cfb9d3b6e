/*
 * Holds the game screen's two ad containers and the audit flag and ad switch from the launching
 * intent. It publishes itself through a static field so the ad helpers can reach those containers
 * without being handed a reference.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

//游戏主界面（游戏引擎不在本工程中）：广告容器和启动页传来的参数
public class AppActivity extends AppCompatActivity {
    /**
     * Set in onCreate and never cleared, so it points at the newest instance. Ad helpers that read
     * it before any AppActivity exists hit a null reference.
     */
    public static AppActivity appActivity;
    public FrameLayout bannerLayout;//横幅广告容器
    public FrameLayout xinxiLayout;//信息流广告容器
    public boolean isAudit;
    public int initAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        // Missing extras fall back to false and 0, so a bare start acts like a non-audit launch
        // with initAd 0.
        isAudit = getIntent().getBooleanExtra("isAudit", false);
        initAd = getIntent().getIntExtra("initAd", 0);
        Log.i("===AppActivity=", "isAudit=" + isAudit + " initAd=" + initAd);
        setContentView(R.layout.activity_app);
        bannerLayout = findViewById(R.id.banner_layout);
        xinxiLayout = findViewById(R.id.xinxi_layout);
    }
}
