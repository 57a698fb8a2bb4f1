/*
 * Lets the user edit a set of images, a video and its cover, uploads new items, sends deletions,
 * and returns the resulting server paths to the caller with result code 206. initView reads the
 * existing server paths from the intent extras, initData shows them, and OnClick drives picking,
 * deleting and saving. On save, getInputValue starts separate requests: images under tag 1, cover
 * under tag 2, video under tag 3, plus one delete request. Each upload reply reaches the handler,
 * which puts the returned path into the shared bundle and sets a flag; the activity finishes only
 * once every flag its case needs is set. A delete reply reaches backData, which finishes only when
 * no upload was started.
 */
package com.lorleria.catering.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.BitmapUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.attract.VideoPlayActivity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.UpLoadFileEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.ImageSelectAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppFilePathManager;
import com.lorleria.catering.util.FileSizeUtil;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 附加物管理
 */
public class AdjunctManagerActivity extends BaseActivity implements BaseModel.BackDataLisener<String>
{

    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.im_cover)
    ImageView im_cover;
    @BindView(R.id.im_video)
    ImageView im_video;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.im_delete_video)
    ImageView im_delete_video;
    private MyModel model;
    private UploadMultiFile uploadMultiFile;//文件上传
    /**
     * The permissions checked before either picker opens; hasPermission must report all three as
     * granted, otherwise they are requested first.
     */
    private String[] permis = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//文件读写权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};//相机权限
    private SelectPicUtils selectPicUtils;
    /**
     * videoPath is the locally picked video, firstFramPath the saved first frame of it, and
     * coverPath a separately picked cover image; each stays null until something is picked.
     */
    private String videoPath, firstFramPath, coverPath;
    /**
     * Server-relative paths, starting at "uploadFile/", queued for deletion on save; filled by the
     * adapter's delete callback and by the video delete button.
     */
    private List<String> deleteList = new ArrayList<>();
    private ImageSelectAdapter adapter;
    /**
     * Server-relative paths of the existing video and cover as received in the intent; both are
     * nulled when the user deletes the video.
     */
    private String serviceVideoPaht, serviceCavePath;

    /**
     * Set by the handler when the image, cover and video uploads have each returned successfully;
     * they are never reset and only gate the finish.
     */
    private boolean isLoadImag, isLoadCove, isLoadVideo;
    private Handler handler;
    /**
     * topList holds the incoming image paths; uploadList collects the kept server paths for the
     * result built in backData.
     */
    private ArrayList<String> topList, uploadList = new ArrayList<>();
    /**
     * Collects the result extras across separate upload replies; each reply adds its own key, and
     * whichever reply completes the set sends the whole bundle.
     */
    private Bundle bundle = new Bundle();


    @Override
    protected void initView()
    {

        setImmerseLayout(titleBar.layout_title, false);
        model = new MyModel(this);
        setLoadLayout(re_parent);//动态设置加载动画
        uploadMultiFile = new UploadMultiFile(this);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("保存");
        // These extra keys are reused unchanged when the result is returned, so the caller reads
        // back the same names it sent.
        this.serviceVideoPaht = getIntent().getStringExtra("serviceVideoPaht");
        this.serviceCavePath = getIntent().getStringExtra("serviceCavePath");
        topList = getIntent().getStringArrayListExtra("imgList");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        adapter = new ImageSelectAdapter(this, 6);
        recycler.setAdapter(adapter);
        selectPicUtils = SelectPicUtils.getInstance(this);


    }

    @Override
    protected void initData()
    {
        if (topList != null && topList.size() > 0)
        {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < topList.size(); i++)
            {

                list.add(Contents.IP + topList.get(i));
            }
            adapter.setData(list);
        }

        // Only the existing cover is loaded here, and it alone decides whether the video delete
        // button shows.
        if (!TextUtils.isEmpty(serviceCavePath))
        {
            im_delete_video.setVisibility(View.VISIBLE);
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + serviceCavePath, im_video);
        } else
        {
            im_delete_video.setVisibility(View.GONE);
        }

    }

    @Override
    protected void addListener()
    {
        model.setBackDataLisener(this);
        adapter.setItemEventLisener(new ImageSelectAdapter.ItemEventLisener()
        {
            @Override
            public void delete(int size, String path)
            {
                if (path.indexOf("http://") == 0)
                {
                    deleteList.add(path.substring(path.indexOf("uploadFile/"), path.length()));
                    Log.v("map", "删除文件=" + path.substring(path.indexOf("uploadFile/"), path.length()));
                }


            }
        });

        /*文件上传回调*/
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // 500 is handled as a failed upload; the switch below reads any other msg.what as
                // the tag passed to MultiUploadfile.
                if (msg.what != 500)
                {
                    UpLoadFileEntity img = GsonUtil.BeanFormToJson((String) msg.obj, UpLoadFileEntity.class);
                    if (img.getResultState().equals("1"))
                    {
                        // The reply data is a comma-separated path list that may carry leading or
                        // trailing commas. For example, ",a.jpg,b.jpg," trims to "a.jpg,b.jpg" and
                        // splits into two entries, while a single path gives a one-element array.
                        String path = StringUtils.trimFirstAndLastChar(img.getData(), ',');
                        //截判字符串是分割
                        String[] strs;
                        if (path.indexOf(",") >= 0)
                        {
                            strs = path.split(",");
                        } else
                        {
                            strs = new String[1];
                            strs[0] = path;
                        }

                        switch (msg.what)
                        {
                            /*获取图片文件*/
                            case 1:
                                isLoadImag = true;
                                // The kept server images go first, then the newly uploaded ones,
                                // so the caller gets the full current list and not only the
                                // additions.
                                ArrayList<String> paths = new ArrayList<>();
                                //保留原有的服务器图片路径
                                for (int i = 0; i < adapter.getData().size(); i++)
                                {
                                    String path1 = adapter.getData().get(i);
                                    if (path1.indexOf("http://") == 0)
                                    {
                                        paths.add(path1.substring(path1.indexOf("uploadFile/"), path1.length()));
                                    }
                                }
                                paths.addAll(Arrays.asList(strs));
                                bundle.putStringArrayList("imgList", paths);
                                break;
                            /*视频封面*/
                            case 2:
                                isLoadCove = true;
                                // Once a new cover has uploaded, the old server cover is deleted
                                // with request type 100, whose reply backData does not act on
                                // because it handles only type 1.
                                if (!TextUtils.isEmpty(serviceCavePath))
                                {
                                    model.deletefile(100, serviceCavePath);
                                }
                                bundle.putString("serviceCavePath", strs[0]);
                                break;
                            /*获取视频文件*/
                            case 3:
                                isLoadVideo = true;
                                bundle.putString("serviceVideoPaht", strs[0]);
                                // As with the cover, the old server video is deleted only after
                                // the new one has uploaded.
                                if (!TextUtils.isEmpty(serviceVideoPaht))
                                {
                                    model.deletefile(100, serviceVideoPaht);
                                }

                                break;
                        }


                        /*说明只有视频和封面*/
                        if (adapter.getSelectList().size() <= 0 && (!TextUtils.isEmpty(videoPath) || isNewCoverOnly()))
                        {
                            if ((isLoadVideo || isNewCoverOnly()) && isLoadCove)
                            {
                                stopLoading(false);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(206, intent);
                                finish();
                            }
                        }
                        else if (adapter.getSelectList().size() > 0 && (!TextUtils.isEmpty(videoPath) || isNewCoverOnly()))
                        {
                            if (isLoadImag && (isLoadVideo || isNewCoverOnly()) && isLoadCove)
                            {
                                stopLoading(false);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(206, intent);
                                finish();
                            }

                        }
                        /*说明只有相册*/
                        else if (adapter.getSelectList().size() > 0 && TextUtils.isEmpty(videoPath))
                        {
                            if (isLoadImag)
                            {
                                stopLoading(false);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(206, intent);
                                finish();
                            }
                        }


                    } else
                    {
                        // A reply whose resultState is not "1" stops loading without finishing,
                        // while the flags set by earlier replies stay set.
                        stopLoading(false);
                        ToastUtils.showToast("网络异常", 1);
                    }
                } else
                {
                    stopLoading(false);
                    ToastUtils.showToast("网络异常", 1);
                }
            }
        };

    }


    @Override
    protected int findViewByLayout()
    {
        return R.layout.activity_adjunct_manager;
    }

    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // Ignored while isLoad is set, so a second tap on save does not start the requests
                // again.
                if (isLoad)
                {
                    return;
                }
                getInputValue();
                break;
            case R.id.im_cover:
                /*选择封面*/
                if (PermissionsUtil.hasPermission(this, permis))
                {
                    // Single-image gallery picker; the chosen path arrives in
                    // MyIHandlerCallBack.onSuccess.
                    GalleryPick.getInstance().setGalleryConfig(selectPicUtils.initSelectPic(1, new MyIHandlerCallBack())).open(this);
                } else
                {
                    PermissionsUtil.requestPermission(this, new PermissionListener()
                    {
                        @Override
                        public void permissionGranted(String[] permissions)
                        {
                            GalleryPick.getInstance().setGalleryConfig(selectPicUtils.initSelectPic(1, new MyIHandlerCallBack())).open(AdjunctManagerActivity.this);
                        }

                        @Override
                        public void permissionDenied(String[] permissions)
                        {
                            ToastUtils.showToast("权限获取失败", 1);
                        }
                    });
                }

                break;
            case R.id.im_video:

                /*选择视频*/
                if (TextUtils.isEmpty(videoPath))
                {
                    if (PermissionsUtil.hasPermission(this, permis))
                    {
                        SelectVido();
                    } else
                    {
                        PermissionsUtil.requestPermission(this, new PermissionListener()
                        {
                            @Override
                            public void permissionGranted(String[] permissions)
                            {
                                SelectVido();
                            }

                            @Override
                            public void permissionDenied(String[] permissions)
                            {
                                ToastUtils.showToast("权限获取失败", 1);
                            }
                        });
                    }
                } else
                {

                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", this.videoPath);
                    bundle.putString("thumbImageUrl", firstFramPath);
                    bundle.putString("videoTitle", "招商加盟");
                    mystartActivity(VideoPlayActivity.class, bundle);
                }
                break;
            case R.id.im_delete_video:
                // Deleting an existing server video also queues its cover, and both server paths
                // are nulled; the server delete itself runs only on save.
                if (!TextUtils.isEmpty(serviceVideoPaht))
                {
                    deleteList.add(serviceVideoPaht);
                    deleteList.add(serviceCavePath);
                    serviceVideoPaht = null;
                    serviceCavePath = null;
                }
                // Only the local video state is cleared, and a separately picked coverPath is
                // kept. Because serviceVideoPaht may now be null, isNewCoverOnly can turn false.
                firstFramPath = null;
                videoPath = null;
                im_video.setImageResource(R.drawable.place_holder_icon);
                im_delete_video.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the picture selector for one video with no camera button; the choice comes back to
     * onActivityResult under request code 188.
     */
    private void SelectVido()
    {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .forResult(188);
    }


    @Override
    public void backData(String data, int type)
    {
        // Only request type 1, the delete sent on save, is handled; type 100 replies fall through
        // the switch.
        switch (type)
        {
            /*删除文件*/
            case 1:
                Log.v("map", "文件删除=" + data);
                stopLoading(false);
                UploadInfoEntity info = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (info.getResultState().equals("1"))
                {
                    /*是有相册，有视频的情况*/
                    if (!TextUtils.isEmpty(videoPath) || adapter.getSelectList().size() > 0 || isNewCoverOnly())
                    {

                    } else
                    {
                        ToastUtils.showToast("保存成功", 1);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        //保留原有的服务器图片路径
                        for (int i = 0; i < adapter.getData().size(); i++)
                        {
                            String path1 = adapter.getData().get(i);
                            if (path1.indexOf("http://") == 0)
                            {
                                uploadList.add(path1.substring(path1.indexOf("uploadFile/"), path1.length()));
                            }

                        }

                        bundle.putStringArrayList("imgList", uploadList);
                        // Both values are null here when the video was deleted, which tells the
                        // caller there is no video or cover.
                        bundle.putString("serviceVideoPaht", serviceVideoPaht);
                        bundle.putString("serviceCavePath", serviceCavePath);
                        intent.putExtras(bundle);
                        setResult(206, intent);
                        finish();
                    }
                } else
                {
                    ToastUtils.showToast(info.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int type)
    {
        // Any failed model request stops loading and shows a toast, with no retry.
        stopLoading(false);
        ToastUtils.showToast("网络异常", 1);
    }

    /*选择图片*/
    public class MyIHandlerCallBack implements IHandlerCallBack
    {
        @Override
        public void onStart()
        {

        }

        @Override
        public void onSuccess(List<String> photoList)
        {
            // Only the first path is used, matching the single-select config; on save it is
            // uploaded as the cover in place of the video's first frame.
            coverPath = photoList.get(0);
            ImageLoadUtils.showImageView(AdjunctManagerActivity.this, R.drawable.uplload_cover, photoList.get(0), im_cover);
        }

        @Override
        public void onCancel()
        {

        }

        @Override
        public void onFinish()
        {

        }

        @Override
        public void onError()
        {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 188:
                    // Called before the first frame is saved into the image directory.
                    AppFilePathManager.CreateFilePath();
                    List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                    /*获取视频第一帧*/
                    Bitmap bitmap = getVideoThumb(list1.get(0).getPath());
                    String file = "cove_" + System.currentTimeMillis() + ".jpg";
                    // The first frame is saved as a file because it is uploaded later as the video
                    // cover, when no cover is picked, through compressImg with tag 2.
                    File frame = BitmapUtils.saveFile(bitmap, AppFilePathManager.getImagPath(), file);
                    if (frame == null)
                    {
                        ToastUtils.showToast("保存失败", 1);
                        break;
                    }
                    // videoPath and firstFramPath are set only after the frame saves, so a failed
                    // save leaves the previous video state as it was.
                    videoPath = list1.get(0).getPath();
                    firstFramPath = frame.getPath();
                    im_video.setImageBitmap(bitmap);
                    im_delete_video.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }


    /**
     * Calls getFrameAtTime without a time argument; setDataSource throws for a path it cannot
     * open, and nothing here catches it.
     */
    public static Bitmap getVideoThumb(String path)
    {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * True when a new cover is picked for an existing server video without picking a new video. In
     * that case only the cover is uploaded, and the old server cover is deleted afterwards.
     */
    private boolean isNewCoverOnly()
    {
        return TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(coverPath) && !TextUtils.isEmpty(serviceVideoPaht);
    }

    /**
     * Validates the input, then starts each needed request on its own; the requests can complete
     * in any order, which is why the handler tracks flags.
     */
    private void getInputValue()
    {

        // Saving is refused while the adapter holds one item or fewer.
        if (adapter.getData().size() <= 1)
        {
            ToastUtils.showToast("图片至少选择一张", 1);
            return;
        }

        if (!TextUtils.isEmpty(videoPath))
        {
            Log.v("map", "视频的大小=" + FileSizeUtil.getFileOrFilesSize(videoPath, 3));
            // A video whose FileSizeUtil size under unit 3 exceeds 30 is rejected, which the
            // message reports as 30 MB.
            if (FileSizeUtil.getFileOrFilesSize(videoPath, 3) > 30)
            {
                ToastUtils.showToast("视频文件不能超过30兆", 1);
                return;
            }

        }


        if (adapter.getSelectList().size() > 0)
        {
            compressImg(adapter.getSelectList(), 1);
        }

        if (deleteList.size() > 0)
        {
            // Joins the queued paths with commas and no trailing comma: ["uploadFile/a.jpg",
            // "uploadFile/b.mp4"] gives "uploadFile/a.jpg,uploadFile/b.mp4".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < deleteList.size(); i++)
            {
                if (i < deleteList.size() - 1)
                {
                    buffer.append(deleteList.get(i) + ",");
                } else
                {
                    buffer.append(deleteList.get(i));
                }
            }
            startLoading(true);
            // Request type 1 routes the reply to the delete case in backData.
            model.deletefile(1, buffer.toString());
        }
        /*视频不压缩，直接上传*/
        if (!TextUtils.isEmpty(videoPath))
        {
            List<String> paths = new ArrayList<>();
            paths.add(videoPath);
            startLoading(true);
            // The video is uploaded uncompressed under tag 3.
            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", paths, handler, 3);
        }

        //压缩视频封面后上传
        if (!TextUtils.isEmpty(firstFramPath) || isNewCoverOnly())
        {
            List<String> paths = new ArrayList<>();
            // A separately picked cover takes precedence over the video's first frame.
            paths.add(TextUtils.isEmpty(coverPath) ? firstFramPath : coverPath);
            compressImg(paths, 2);
        }


        // With nothing to delete or upload, save just closes without setting a result.
        if (deleteList.size() <= 0 && adapter.getSelectList().size() <= 0 && TextUtils.isEmpty(videoPath) && !isNewCoverOnly())
        {
            finish();
        }
    }

    /**
     * @param paths 路径
     * @param tag   1表示图片 2表示专门的视频封面 3表示视频文件
     */
    private void compressImg(List<String> paths, int tag)
    {
        // Compresses every path with Luban, then uploads all of them under the given tag, so the
        // handler knows which flag to set.
        startLoading(true);
        List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(paths) //图片的绝对路劲
                .ignoreBy(100)//小于100KB不压缩
                .setTargetDir(AppFilePathManager.getFilePath())//缓存路径
                .filter(new CompressionPredicate()
                {
                    @Override
                    public boolean apply(String path)
                    {
                        // Empty paths and GIFs are left uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener()
                {
                    @Override
                    public void onStart()
                    {
                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        // The upload starts once as many compressed files as inputs have arrived;
                        // for example, three images give three onSuccess calls, and the third
                        // sends all three in one upload.
                        if (comppaths.size() == paths.size())
                        {
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", comppaths, handler, tag);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        stopLoading(false);
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();

    }

}
