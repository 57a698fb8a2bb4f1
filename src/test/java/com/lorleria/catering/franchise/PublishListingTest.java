/*
 * Drives the company side of the franchise screens through Robolectric and then reads back through
 * Seed what the server stored. The first test fills a new listing completely: two images, a video
 * with its own cover, text rows, pickers, industry tags and feature tags. It submits the listing,
 * confirms the payment prompt and checks the stored fields against what was entered. The second
 * test seeds a paid listing through the HTTP API with auto-audit off. It swaps one image, is
 * refused an oversized video and resubmits, then checks the listing's status, its image list and
 * which files the server still serves.
 */
package com.lorleria.catering.franchise;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.attract.VideoPlayActivity;
import com.lorleria.catering.activity.my.AddAttractActivity;
import com.lorleria.catering.activity.my.AdjunctManagerActivity;
import com.lorleria.catering.activity.my.PaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorleria.catering.franchise.Franchise.confirm;
import static com.lorleria.catering.franchise.Franchise.file;
import static com.lorleria.catering.franchise.Franchise.grantFiles;
import static com.lorleria.catering.franchise.Franchise.myListings;
import static com.lorleria.catering.franchise.Franchise.row;

/** A company publishes a franchise listing from its "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishListingTest {

    /**
     * Puts auto-audit back on after every test, because editListingImages turns it off at 134 and
     * the next test should not start with that setting.
     */
    @After
    public void audit() {
        Ui.server().setAutoAudit(true);
    }

    @Test
    public void publishListingWithImagesVideoAndFeatures() throws IOException {
        grantFiles();
        Activity main = Ui.login("13600000121", "company", "成都");
        Activity attract = myListings(main);
        Ui.click(attract, R.id.btn_title_right2);
        Activity form = Ui.waitNext(attract);
        assertEquals(AddAttractActivity.class, form.getClass());
        // The form is still completely empty here, yet the toast names the image rule, so the
        // image check is the one that shows first.
        Ui.click(form, R.id.btn_title_right2);
        assertEquals("图片至少一张", Ui.toast());

        // images, video and its cover
        Activity files = Ui.open(form, R.id.im_file);
        assertEquals(AdjunctManagerActivity.class, files.getClass());
        RecyclerView grid = files.findViewById(R.id.recycler);
        // The add cell follows the images, so in an empty grid it is child 0; after two picks the
        // grid holds 2 images plus that cell, which is the 3 checked below.
        Ui.click(grid.getChildAt(0).findViewById(R.id.imag_content));
        Activity gallery = Ui.waitNext(files);
        Ui.picked(gallery, file("a.png", 0), file("b.png", 0));
        assertEquals(3, grid.getAdapter().getItemCount());
        File clip = file("clip.mp4", 2048);
        // Registers a frame at time 1 for this path in Robolectric's metadata retriever, so the
        // app can read a frame from the picked clip.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        Ui.click(files, R.id.im_video);
        Ui.picked(files, clip);
        Ui.click(files, R.id.im_cover);
        Ui.picked(Ui.waitNext(files), file("cover.png", 0));
        // With a video already set, the same im_video button plays it instead of picking one,
        // which the VideoPlayActivity and its videoUrl extra confirm.
        Ui.click(files, R.id.im_video);
        Activity play = Ui.waitNext(files);
        assertEquals(VideoPlayActivity.class, play.getClass());
        assertEquals(clip.getPath(), play.getIntent().getStringExtra("videoUrl"));
        // Saving in the file manager uploads the picked files and finishes that screen, so the
        // test polls isFinishing rather than checking at once.
        Ui.click(files, R.id.btn_title_right2);
        Ui.waitUntil("the uploads", files::isFinishing);
        Ui.returnResult(form, files);

        Ui.edit(form, R.id.re_jiamen_name, "老成都串串香", R.id.re_save);
        Ui.edit(form, R.id.re_pingpai_name, "串串香", R.id.re_save);
        Ui.edit(form, R.id.re_dianhua, "13600000121", R.id.re_save);
        Ui.pick(form, R.id.re_touzhi, "5-10万");
        Ui.pick(form, R.id.re_lishi, "3-5年");
        Ui.pick(form, R.id.re_mendian, "10-50家");
        Ui.pick(form, R.id.re_mianji, "50-100㎡");

        // The two industry tags end up stored comma-joined as businessType "火锅,小吃", as the field
        // check at 115 shows.
        Ui.tags(form, R.id.re_hangye, "火锅", "小吃");

        Activity features = Ui.open(form, R.id.re_teian);
        Ui.clickText(features.findViewById(R.id.tf_zhenche_tag), "区域保护");
        Ui.clickText(features.findViewById(R.id.tf_leixing_tag), "个人创业");
        Ui.clickText(features.findViewById(R.id.tf_peixun_tag), "免费培训");
        ViewGroup custom = features.findViewById(R.id.tf_zidingyi_tag);
        Ui.click(custom.getChildAt(custom.getChildCount() - 1)); // the empty tag at the end adds one
        // Tapping the trailing empty tag opens an input dialog, and the confirmed text becomes the
        // custom tag that is stored as teamTraitDefinition.
        Dialog input = Ui.dialog();
        ((EditText) input.findViewById(R.id.ed_content)).setText("明厨亮灶");
        Ui.click(input.findViewById(R.id.tv_confrim));
        Ui.click(features, R.id.btn_title_right2);
        Ui.returnResult(form, features);

        Ui.edit(form, R.id.re_shuming, "二十年老店，统一配送底料", R.id.btn_title_right2);

        // A complete form is not saved straight away: it asks to confirm that review starts only
        // after payment, and confirming opens PaymentActivity.
        Ui.click(form, R.id.btn_title_right2);
        confirm("支付后才能进入审核");
        Activity pay = Ui.waitNext(form);
        assertEquals(PaymentActivity.class, pay.getClass());
        // The payment screen also gets the new listing's id as an extra, which the read-back below
        // uses.
        assertEquals(1, pay.getIntent().getIntExtra("flag", 0));

        JsonObject cp = Seed.detail(Api.token(), pay.getIntent().getStringExtra("id"));
        // Each of the 13 values is followed by '|', so one equals compares every field in the
        // order it was filled and shows which field differs.
        StringBuilder fields = new StringBuilder();
        for (String k : new String[]{"joinName", "productName", "linkPhone", "money", "productHistory", "number", "shopArea",
                "businessType", "teamTraitPolicy", "teamTraitType", "teamTraitTrain", "teamTraitDefinition", "description"}) {
            fields.append(cp.get(k).getAsString()).append('|');
        }
        assertEquals("老成都串串香|串串香|13600000121|5-10万|3-5年|10-50家|50-100㎡|火锅,小吃|区域保护|个人创业|免费培训|明厨亮灶|"
                + "二十年老店，统一配送底料|", fields.toString());
        // Only the two picked images are stored, not the add cell; the video and cover are stored
        // in their own keys.
        assertEquals(2, cp.get("imgs").getAsString().split(",").length);
        assertTrue(cp.get("video").getAsString().endsWith(".mp4"));
        assertTrue("the picked cover, not the first frame (.jpg)", cp.get("fristImg").getAsString().endsWith(".png"));
        // payState is still 0 because the test stops on the payment screen without paying.
        assertEquals(0, cp.get("payState").getAsInt());
    }

    /**
     * Editing: the images of a live listing are changed (one server image removed, one
     * picked); a video over 30 MB is refused. The change goes back to review.
     */
    @Test
    public void editListingImages() throws IOException {
        grantFiles();
        String token = Api.user("13600000122", "company", "105");
        String kept = Seed.upload(token, file("k.png", 0)), dropped = Seed.upload(token, file("d.png", 0));
        // The image to drop comes first and the kept one second, so deleting child 0 and picking
        // one new image should leave kept first and the new path second.
        String id = Seed.listing(token, "换图火锅加盟", "区域保护", "个人创业", "免费培训", dropped + "," + kept);
        Seed.payListing(token, id);
        // With auto-audit off, the resubmitted listing stays under review, which the status check
        // at 162 relies on.
        Ui.server().setAutoAudit(false);
        Activity attract = myListings(Ui.login("13600000122", "company", "成都"));
        // A paid, live listing appears in the ll_statu4 section; after the edit it is looked up in
        // ll_statu3 instead.
        Ui.click(row(attract, R.id.ll_statu4, "换图火锅加盟").findViewById(R.id.ll_item_content));
        Activity form = Ui.waitNext(attract);
        // The form loads the listing after it opens, so the test waits until the name is shown
        // before touching the images.
        Ui.waitUntil("the listing", () -> "换图火锅加盟".equals(Ui.text(form, R.id.tv_jiameng_name)));

        Activity files = Ui.open(form, R.id.im_file);
        RecyclerView grid = files.findViewById(R.id.recycler);
        // Two server images plus the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());
        Ui.click(grid.getChildAt(0).findViewById(R.id.imag_del));
        // After child 0 is deleted, the kept image moves to child 0 and the add cell becomes child
        // 1.
        Ui.click(grid.getChildAt(1).findViewById(R.id.imag_content));
        Ui.picked(Ui.waitNext(files), file("n.png", 0));
        // 31L << 20 is 32,505,856 bytes, just over 30 MB (31,457,280 bytes), so the save at 150
        // must be refused.
        File big = file("big.mp4", 31L << 20);
        ShadowMediaMetadataRetriever.addFrame(big.getPath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        Ui.click(files, R.id.im_video);
        Ui.picked(files, big);
        Ui.click(files, R.id.btn_title_right2);
        assertEquals("视频文件不能超过30兆", Ui.toast());
        // Removing the video lets the next save go through, uploading only the new image.
        Ui.click(files, R.id.im_delete_video);
        Ui.click(files, R.id.btn_title_right2);
        Ui.waitUntil("the upload", files::isFinishing);
        Ui.returnResult(form, files);

        Ui.click(form, R.id.btn_title_right2);
        confirm("信息已修改提交后将重新审核");
        Ui.waitUntil("saved", form::isFinishing);
        assertEquals("修改成功", Ui.toast());
        Ui.returnResult(attract, form);
        // After resubmission the listing has moved to the ll_statu3 section with the under-review
        // label.
        assertEquals("审核中", Franchise.text(row(attract, R.id.ll_statu3, "换图火锅加盟"), R.id.tv_item_status));
        String[] imgs = Seed.detail(Api.token(), id).get("imgs").getAsString().split(",");
        assertEquals(2, imgs.length);
        assertEquals(kept, imgs[0]);
        // The new image gets an uploadFile/ path from the server and must not reuse the dropped
        // path.
        assertTrue(imgs[1].startsWith("uploadFile/") && !imgs[1].equals(dropped));
        // The server drops the removed file some time after the save, so the test polls for it;
        // the kept file must still be served.
        Ui.waitUntil("the removed image deleted", () -> !Seed.served(dropped));
        assertTrue(Seed.served(kept));
    }
}
