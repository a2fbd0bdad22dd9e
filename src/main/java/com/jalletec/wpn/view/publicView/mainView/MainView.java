/*
 * Runs the main tabbed screen: four bottom tabs swap fragments inside the content frame, and the
 * home and statistics tabs are hidden unless the permission lookup grants "View". On creation it
 * reads the permissions, binds the views and opens the home tab, or the message tab when home is
 * hidden. It then sends two HTTP requests, a version check and a fetch of new messages. Every
 * reply comes back through parseNetData, which routes on the action code passed with the request
 * to the version, message or logout handler. Logging out clears the stored user, returns to the
 * welcome screen and then notifies the server.
 */
package com.jalletec.wpn.view.publicView.mainView;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ActivityCollector;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.AppConfig;
import com.jalletec.wpn.Tool.FileTool;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.UpdateVersionHelper;
import com.jalletec.wpn.db.MUserDao;
import com.jalletec.wpn.db.Message;
import com.jalletec.wpn.model.kaida_model.MUser;
import com.jalletec.wpn.model.publicModel.APPVesion;
import com.jalletec.wpn.view.WelcomeView;
import com.jalletec.wpn.view.publicView.loginView.LoginView;
import com.jalletec.wpn.view.publicView.mainView.Statistics.MainStatisticsFragment;
import com.jalletec.wpn.view.publicView.mainView.message.MainMessageFragment;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class MainView extends BarcodeActivity implements View.OnClickListener, ApacheHttpTool.HttpResultDao {


    /**
     * Obtained in onCreate before the first tab click, because onClick begins each tab transaction
     * from it.
     */
    private FragmentManager fManager;

    private LinearLayout txt_channel;

    private LinearLayout txt_message;

    private LinearLayout txt_setting;

    private LinearLayout txt_statistics;

    private TextView tv_title;

    private FrameLayout ly_content;

    private ImageView image_home;
    private ImageView image_message;
    private ImageView image_statistics;
    private ImageView image_set;

    /**
     * A null fragment field means that tab has not been opened yet, so hideAllFragment skips it.
     */
    private MainMenuFragment mainMenuFragment;
    private MainMessageFragment mainMessageFragment;
    private MainSetFragment mainSetFragment;
    private MainStatisticsFragment mainStatisticsFragment;
    private MUserDao muserDao;

    TextView tv_userName;
    /**
     * Last version reply parsed by responseNewVersion, or null if parsing failed; updateVersion
     * reads it.
     */
    APPVesion newAPPVersion;
    //主画面权限
    boolean isMainView = false;
    //统计画面权限
    boolean isStatisticsView = false;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_home_view);
        // Must run before initView, which reads these permission flags to hide tabs, and before
        // performClick, which picks the starting tab from them.
        initDate();
        fManager = getFragmentManager();

        initView();

        // 无首页权限时首页标签隐藏，打开消息页
        (isMainView ? txt_channel : txt_message).performClick();

        // Creates muserDao, which the logout dialog in out() uses to clear the user table.
        fillData();
        //检查更新
        requestVersion();
        //获取新消息
        requestFindMessage();
    }

    /**
     * Each flag is true only when the operations map for that menu code contains the key "View".
     */
    public void initDate(){
        //主画面权限
        isMainView=appConfig.getOperateByMenuCode("MainView").containsKey("View");
        //统计画面权限
        isStatisticsView=appConfig.getOperateByMenuCode("StatisticsView").containsKey("View");
    }

    private void initView(){

        tv_title=(TextView)findViewById(R.id.tv_title);
        ly_content = (FrameLayout) findViewById(R.id.ly_content);
        image_home=(ImageView) findViewById(R.id.image_home);
        txt_channel = (LinearLayout) findViewById(R.id.txt_channel);
        txt_channel.setOnClickListener(this);
        // With home hidden, onCreate opens the message tab instead.
        if(!isMainView){
            txt_channel.setVisibility(View.GONE);
        }

        txt_message = (LinearLayout) findViewById(R.id.txt_message);
        txt_message.setOnClickListener(this);
        image_message=(ImageView) findViewById(R.id.image_message);

        txt_statistics = (LinearLayout) findViewById(R.id.txt_statistics);
        image_statistics=(ImageView) findViewById(R.id.image_statistics);
        txt_statistics.setOnClickListener(this);
        if(!isStatisticsView){
            txt_statistics.setVisibility(View.GONE);
        }
        image_set=(ImageView) findViewById(R.id.image_set);
        txt_setting = (LinearLayout) findViewById(R.id.txt_setting);
        txt_setting.setOnClickListener(this);
    }

    /**
     * Clears the selected state of all four tabs so each tab method can mark only its own.
     */
    private void setSelected(){
        txt_channel.setSelected(false);
        txt_message.setSelected(false);
        txt_statistics.setSelected(false);
        txt_setting.setSelected(false);
    }
    /**
     * 将所有的Fragment都置为隐藏状态。
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mainMenuFragment != null) {
            transaction.hide(mainMenuFragment);
        }

        if (mainMessageFragment != null) {
            transaction.hide(mainMessageFragment);
        }
        if (mainStatisticsFragment != null) {
            transaction.hide(mainStatisticsFragment);
        }
        if (mainSetFragment != null) {
            transaction.hide(mainSetFragment);
        }
    }

    /**
     * Scanned barcodes are ignored on this screen.
     */
    @Override
    protected void doBarcode(String skuBarcode) {

    }

    @Override
    public void onClick(View v) {
        // One transaction per click: every fragment already created is hidden first, then the
        // chosen tab method adds or shows its fragment and commits; an unknown id leaves the
        // transaction uncommitted.
        FragmentTransaction transaction = fManager.beginTransaction();
        hideAllFragment(transaction);
        switch (v.getId()) {
            case R.id.txt_channel:
                initMainMenuFragment(transaction);
                break;
            case R.id.txt_message:
                intoMainMessageFragment(transaction);
                break;
            case R.id.txt_statistics:
                initMainStatisticsFragment(transaction);
                break;
            case R.id.txt_setting:
                initMainSetFragment(transaction);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // A second back press within 2000 ms exits, for example presses at 10000 and 11500 ms
            // (gap 1500) close every activity, while a press at 13000 ms (gap 1500 after 11500)
            // exits too but one at 14000 after 11000 (gap 3000) shows the toast again. Returning
            // true consumes the key so the default handler does not finish the activity.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     *首页
     */
    public void initMainMenuFragment(FragmentTransaction transaction){
        // Each tab method sets the title and swaps the icons so only its own tab uses the "2"
        // drawable.
        tv_title.setText("制邦WMS");
        image_home.setImageResource(R.drawable.main_tag_home2);
        image_message.setImageResource(R.drawable.main_tag_message1);
        image_statistics.setImageResource(R.drawable.main_tag_statistics1);
        image_set.setImageResource(R.drawable.main_tag_set1);

        setSelected();
        txt_channel.setSelected(true);
        // A new instance is created and added on each visit; the field then points at the newest
        // one.
        mainMenuFragment =new MainMenuFragment(toolController);
        transaction.add(R.id.ly_content,mainMenuFragment);
        transaction.commit();
    }
    /*
     *进入消息
     */
    public void intoMainMessageFragment(FragmentTransaction transaction){
        tv_title.setText("消息");
        image_home.setImageResource(R.drawable.main_tag_home1);
        image_message.setImageResource(R.drawable.main_tag_message2);
        image_statistics.setImageResource(R.drawable.main_tag_statistics1);
        image_set.setImageResource(R.drawable.main_tag_set1);

        setSelected();
        txt_message.setSelected(true);
        mainMessageFragment =new MainMessageFragment(this.storageTool);
        transaction.add(R.id.ly_content,mainMessageFragment);
        transaction.commit();
    }
    /*
     *进入统计
     */
    public void initMainStatisticsFragment(FragmentTransaction transaction){
        tv_title.setText("统计");
        image_home.setImageResource(R.drawable.main_tag_home1);
        image_message.setImageResource(R.drawable.main_tag_message1);
        image_statistics.setImageResource(R.drawable.main_tag_statistics2);
        image_set.setImageResource(R.drawable.main_tag_set1);

        setSelected();
        txt_statistics.setSelected(true);
        mainStatisticsFragment =new MainStatisticsFragment(toolController,this);
        transaction.add(R.id.ly_content,mainStatisticsFragment);
        transaction.commit();
    }
    /*
     *设置
     */
    public void initMainSetFragment(FragmentTransaction transaction){
        tv_title.setText("设置");
        image_home.setImageResource(R.drawable.main_tag_home1);
        image_message.setImageResource(R.drawable.main_tag_message1);
        image_statistics.setImageResource(R.drawable.main_tag_statistics1);
        image_set.setImageResource(R.drawable.main_tag_set2);

        setSelected();
        txt_setting.setSelected(true);

        // Unlike the other tabs, the settings fragment is created once and later only shown, so
        // responseNewVersion can refresh it through this field.
        if (mainSetFragment == null) {
            mainSetFragment =new MainSetFragment(this.storageTool);
            transaction.add(R.id.ly_content, mainSetFragment);
        } else {
            transaction.show(mainSetFragment);
        }
        transaction.commit();
    }

    @Override
    public void parseNetData(Object data, int ActionCode) {
        hideProgress();
        // An empty string marks a failed request; the version and message checks simply wait for
        // the next launch.
        if ("".equals(data)) {    //请求失败：版本、消息留待下次
            return;
        }
        switch (ActionCode) {
            // These codes match the ones passed to getHttp by requestVersion (31),
            // requestFindMessage (32) and requestLogout (260).
            case 31:
                responseNewVersion(data);
                break;
            case 32:
                responseMessage(data);
                break;
            case 260:
                responseLogout(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void doErrorNet(int ActionCode) {
    }

    @Override
    public void doRequestNet(int ActionCode) {
    }
    /*
     * 退出
     */
    public void out(){
        // On confirm, the local user table, stored user ID and cached user are cleared, this
        // screen finishes and the welcome screen opens, and only then is the logout request sent
        // with this activity as its callback.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出系统?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        muserDao.clearTable(MUser.class);
                        mPreferencesUtil.setUserID("");
                        storageTool.clearUser();
                        finish();
                        startActivity(new Intent(MainView.this,WelcomeView.class));
                        //向服务器发送注销请求
                        requestLogout();
                    }
                }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }
    /**
     *请求注销
     * */
    public void requestLogout(){
        String userName=storageTool.getPreferencesUtil().getUserName();
        String password=storageTool.getPreferencesUtil().getPassword();
        String groupCode=appConfig.getGroupCode();
        // Any empty credential or group code opens the login screen, but the logout request below
        // is still sent with the username.
        if (userName.equals("") ||password.equals("") || groupCode.equals("")){
            IntentController.intoActivityView(this, null, LoginView.class.getName());
        }
        Map<String, String> map = storageTool.getRequestParams();
        map.put("username", userName);
        // Action code 260 routes the reply to responseLogout, which ignores it.
        ApacheHttpTool.getHttp(appConfig.getAdress()+ "APP/appLogout", map, 260, this, this);
    }

    public void responseLogout(Object data){
    }
    /*
     *初始化用户Dao并读取当前用户名
     */
    private void fillData(){
        try {
            // If the DAO constructor throws SQLException, the trace is printed and muserDao stays
            // unset.
            muserDao=new MUserDao(mDatabaseHelper);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        StringBuilder sBuilder=new StringBuilder();
        if(storageTool.getUser()!=null){
            sBuilder.append(storageTool.getUser().getRealName());
        }
    }
    /*
     *请求版本
     * */
    public void requestVersion(){
        // Sends the fixed project code and the version string from resources; the reply returns
        // with action code 31.
        Map<String, String> map = storageTool.getRequestParams();
        //判断版本是否最新版本还是普通版本
        String isMost = getString(R.string.app_isStable);
        String vesionCode = getString(R.string.app_version);
        map.put("projectCode", "zbtec-wms");
        map.put("vesionCode", vesionCode);
        // The version service lives under the base address plus the manage-system path, not under
        // appConfig's address.
        ApacheHttpTool.getHttp(AppConfig.BASE_ADDRESS + getString(R.string.app_manageSysoutPath) + "App/findNewAppVesion", map, 31, this, this);
    }
    /*
     *反应请求新版本
     * */
    public void responseNewVersion(Object data){
        // A parse failure sets newAPPVersion to null, so the settings page gets null and no update
        // starts.
        if (data==null){return;}
        String json= data.toString();
        Gson gson=new Gson();
        try {
            newAPPVersion=gson.fromJson(json,APPVesion.class);
        }catch (Exception e){
            newAPPVersion=null;
        }
        // 设置页已显示时刷新其最新版本
        if (mainSetFragment != null && mainSetFragment.getView() != null) {
            mainSetFragment.showNewVersion(newAPPVersion);
        }
        // Auto update runs only when the user preference allows it, and only if the server's
        // version code differs from the built-in one as strings: server "1.2.0" against app
        // "1.1.9" triggers it, equal strings do not.
        if (mPreferencesUtil.getIsVersionUpdate()) {
            //判断请求版本是否可用
            if (newAPPVersion != null) {
                //比较版本号码
                if (!newAPPVersion.getVesionCode().equals(getString(R.string.app_version))) {
                    //更新版本
                    updateVersion();
                }
            }
        }
    }
    /*
     * 比较版本更新版本
     * */
    public void updateVersion() {
        // Downloads from the manage address plus the version's storage path into
        // FileTool.APK_PATH, passing the current and new version codes and the provider authority.
        if (newAPPVersion==null)return;
        String newVersionCode = newAPPVersion.getVesionCode();
        String manageAddress=AppConfig.BASE_ADDRESS + getString(R.string.app_manageSysoutPath);
        String url=manageAddress + newAPPVersion.getStoragePath();
        String versionName = getString(R.string.app_version);
        String authorities = getString(R.string.provider_authorities);
        UpdateVersionHelper ueHelper = new UpdateVersionHelper(url, FileTool.APK_PATH, this,versionName, newVersionCode,authorities);
        // getIsMost() equal to 2 passes true to testing; any other value passes false.
        if (newAPPVersion.getIsMost()==2) {
            //是否测试版本
            ueHelper.testing(true);
        }else{
            //是否测试版本
            ueHelper.testing(false);
        }
    }
    /**
     * 请求信息消息
     * */
    public void requestFindMessage(){
        Map<String, String> map = storageTool.getRequestParams();
        // Sends the stored new-message ID as "id"; the reply returns with action code 32.
        map.put("id", storageTool.getPreferencesUtil().getNewMessageID());
        ApacheHttpTool.getHttp(appConfig.getMessageSystemPath()+"SendMessage/findMessageFromId" , map, 32, this, this);
    }

    /**
     * 响应信息消息
     * */
    public void responseMessage(Object data){
        if (data==null){return ;}
        // Expects an object with a boolean "result" and a "data" object holding a "list" array;
        // parse errors are not caught here.
        JsonObject json = (JsonObject) new JsonParser().parse(data.toString());
        boolean result = json.get("result").getAsBoolean();
        if (result) {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(json.get("data").toString());
            Gson gson = new Gson();
            if (jsonObject.get("list")!= null) {
                List<Message> list = gson.fromJson(jsonObject.get("list").toString(), new TypeToken<List<Message>>() {}.getType());
                // Messages are saved only when result is true and the list is present and
                // non-empty; otherwise nothing is stored.
                if (list!=null && list.size()>0){
                    storageTool.saveListMessage(list);
                }
            }
        }
    }


}
