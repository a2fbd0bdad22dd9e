/*
 * Collects a free-text opinion, a contact and up to two pictures, then posts them to the server as
 * feedback. Picked images are kept in selImageList, which the grid adapter displays. Each newly
 * picked batch is uploaded at once, and fileNameMap records the server-side name given to each
 * local path. Previews can delete pictures, and those paths are then dropped from fileNameMap.
 * Submitting the text is blocked while an upload is running: isUpLoadingState is set when a batch
 * starts and cleared by the upload callback. Submission and upload use the request codes 32 and
 * 54.
 */
package com.jalletec.wpn.view.publicView.mainView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.jalletec.wpn.BarcodeActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.ApacheHttpTool;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.Tool.IntentData;
import com.jalletec.wpn.Tool.OkHttp3UpLoadFile;
import com.jalletec.wpn.Tool.PageConfig;
import com.jalletec.wpn.util.CommonUtil;
import com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool.GlideImageLoader;
import com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool.ImagePickerAdapter;
import com.jalletec.wpn.view.zbwms.addBill.upLoadFileTool.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, picture-grid item listener and HTTP result handler, so every
 * network reply returns to parseNetData.
 */
public class FeedbackView extends BarcodeActivity implements View.OnClickListener ,ImagePickerAdapter.OnRecyclerViewItemClickListener,
        ApacheHttpTool.HttpResultDao{

    /**
     * The IntentData this screen was opened with; it is passed on unchanged when the header button
     * returns to MainView.
     */
    private IntentData data;
    private LinearLayout tvRight;
    private TextView title;
    private EditText ed_opinion,ed_contact;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount=2;               //允许选择图片最大数

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();//当前选择的所有图片
    RecyclerView recyclerView;
    LinearLayout layout_loading;          //进度条父布局
    TextView tv_upLoadTips;    //文件上传提示tv
    ProgressBar pb_loading;    //文件上传进度条pb
    boolean isUpLoadingState=false;//是否正在上传文件
    /**
     * Maps each uploaded image's local path to the unique name it is sent under; entries stay
     * until a preview removes that picture.
     */
    Map<String,String> fileNameMap=new HashMap<>();
    private Button btn_add_roll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, because Android rejects it once
        // content is set.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_view);
        data = (IntentData) getIntent().getSerializableExtra("data");
        // initView must run before initWidget, which attaches the adapter to the recyclerView that
        // initView looks up.
        initView();
        initImagePicker();
        initWidget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports picked images through RESULT_CODE_ITEMS, and the preview screen
        // returns through RESULT_CODE_BACK, so the result code decides which branch applies.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended rather than replacing earlier ones; for example, one
                    // existing image plus one new pick fills both slots.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                // Only the images from this pick are passed to the upload, not the whole
                // selection.
                upFiles(images);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (this.data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // 预览中删除的图片不再列入上传文件
                    List<String> keptPaths = new ArrayList<>();
                    // Paths are normalised through File.getPath so they match the keys that
                    // addFileToMap stored.
                    for (ImageItem item : images) keptPaths.add(new File(item.path).getPath());
                    // Removing keys from the keySet view also removes them from fileNameMap, so a
                    // picture deleted in preview is no longer listed for upload.
                    fileNameMap.keySet().retainAll(keptPaths);
                }
            }
        }
    }

    @Override
    protected void doBarcode(String code) {

    }

    @Override
    public void doErrorNet(int requestType) {
        // Called from parseNetData when the response is an empty string, which is the failure
        // signal used here.
        CommonUtil.showToast(mContext, "请求失败！");
    }

    @Override
    public void doRequestNet(int requestType) {

    }

    public void initView(){
        title =(TextView) findViewById(R.id.title);
        title.setText("意见反馈");
        tvRight=(LinearLayout) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        ed_opinion=(EditText) findViewById(R.id.ed_opinion);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        layout_loading=(LinearLayout) findViewById(R.id.layout_loading);
        tv_upLoadTips=(TextView) findViewById(R.id.tv_upLoadTips);
        pb_loading=(ProgressBar) findViewById(R.id.pb_loading);
        ed_contact=(EditText) findViewById(R.id.ed_contact);
        btn_add_roll=(Button) findViewById(R.id.btn_add_roll);
        btn_add_roll.setOnClickListener(this);
    }

    public void requestSubmit(){
        // The storage tool supplies the base parameters, and the trimmed feedback and contact text
        // are added to them.
        Map<String,String> params=toolController.getStorageTool().getRequestParams();
        params.put("feedback",ed_opinion.getText().toString().trim());
        params.put("contactMode",ed_contact.getText().toString().trim());
        // Request code 32 is what parseNetData matches to route the reply into responseSubmit.
        ApacheHttpTool.postHttp(appConfig.getEntryAdress() + "APP/FeedBack/saveOpinon", params, 32,this, this);
   }

    public void responseSubmit(Object response){
        PageConfig.showDialog(this, "提交成功！");
    }

    @Override
    public void parseNetData(Object response, int requestCode) {
        hideProgress();
        // The progress indicator is hidden first, so it goes away for failures as well as
        // successes.
        if ("".equals(response)) {    //请求失败
            doErrorNet(requestCode);
            return;
        }
        switch (requestCode) {
            case 32:
                responseSubmit(response);
                break;
        }

    }

    public void doSubmit(){
        // Stops submission while the callback of the latest upload batch has not yet cleared the
        // flag.
        if(isUpLoadingState){
            CommonUtil.showToast(this,"文件正在上传，请上传完成后进行操作！");
            return;
        }
        requestSubmit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvRight:
                // This screen is closed and MainView is opened with the same IntentData.
                finish();
                IntentController.intoActivityView(FeedbackView.this, data, MainView.class.getName());
                break;
            case R.id.btn_add_roll:
                doSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports IMAGE_ITEM_ADD for the add tile; any other position is a real
        // picture and opens the preview.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(FeedbackView.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent galleryIntent = new Intent(FeedbackView.this, ImageGridActivity.class);
                                startActivityForResult(galleryIntent, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }}, names);

        }else {
            // The preview gets the adapter's current list and the tapped position, and its result
            // comes back as REQUEST_CODE_PREVIEW.
            Intent intent = new Intent(FeedbackView.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS,true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,listener, names);
        // The dialog is shown only if the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        //是否裁剪
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // This is only the starting limit; each add tap resets it to the remaining room.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(true);
       imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1000);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1000);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initWidget() {
        // The list is recreated here, and the adapter shares this instance, which onActivityResult
        // later fills before calling setImages.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // The grid shows four picture tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void upFiles(List<ImageItem> images){//上传图片文件
        isUpLoadingState=true;
       addFileToMap(images);
        // The loading row appears only for a non-empty batch, while the uploading flag is set
        // regardless.
        if(images!=null&&images.size()>0){
            layout_loading.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_upLoadTips.setText("正在上传...");
            tv_upLoadTips.setTextColor(Color.RED);
        }
        OkHttp3UpLoadFile exhibitionsReplyDao=new OkHttp3UpLoadFile(){
            @Override
            public void result(String bj,int code,int max) {
                // The callback ignores its arguments: it hides the bar, shows a completion message
                // in green and re-enables submission.
                pb_loading.setVisibility(View.GONE);
                pb_loading.setDuplicateParentStateEnabled(true);
                tv_upLoadTips.setText("上传完成！");
                tv_upLoadTips.setTextColor(Color.parseColor("#00A600"));
                isUpLoadingState=false;
            }
        };
        // Only this batch's files go up, with the storage tool's request parameters beside them;
        // fileNameMap keeps just the path-to-name entries.
        Map<String,String> upLoadMap=storageTool.getRequestParams();
        // Each path in this batch is paired with the name that addFileToMap just assigned to it.
        for (ImageItem imageItem:images) {
            String path=new File(imageItem.path).getPath();
            upLoadMap.put(path,fileNameMap.get(path));
        }
        // Request code 54 is passed to the uploader, and the upload reply is handled in the result
        // callback above, not in parseNetData.
        exhibitionsReplyDao.upLoadFiles(appConfig.getEntryAdress()+"APP/FeedBack/uploadPicture",upLoadMap,null,54);
    }

    public void addFileToMap(List<ImageItem> images){
        for (ImageItem imageItem:images) {

            File file=new File(imageItem.path);
            // The upload name is built from the current time in milliseconds, the user's database
            // ID and the file's own name, so picking the same file again gives it a new name that
            // replaces the old entry.
            fileNameMap.put(file.getPath(),System.currentTimeMillis()+storageTool.getUser().getDatabaseID()+file.getName());
        }
    }
    public List<String> getUpLoadAllFileName(){//所有需要上传的文件名
        List<String> fileNames=new ArrayList<>();
        // Every value in the map is returned: one upload name for each picked image.
        for (Map.Entry<String,String> entry:fileNameMap.entrySet()) {
            // The order follows the HashMap iteration order, not the order in which the pictures
            // were picked.
            fileNames.add(entry.getValue());
        }
        return fileNames;
    }
}
