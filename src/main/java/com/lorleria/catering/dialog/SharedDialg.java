/*
 * Builds a bottom-aligned dialog from shared_dialog and wires four share entries to ShareUtil
 * methods, each passing the four strings unchanged, plus a cancel entry that only closes it.
 */
package com.lorleria.catering.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.common.myapplibrary.BaseDialog;
import com.lorleria.catering.R;
import com.lorleria.catering.util.ShareUtil;

public class SharedDialg {

    /**
     * Arguments are not checked, so a null reaches ShareUtil as given.
     */
    public static void ShowShared(Context context,String title,String url,String content,String iamgurlt) {
        // Final so the anonymous listeners can capture it and dismiss it.
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.shared_dialog, Gravity.BOTTOM,R.style.dialog);
        Window window = dialog.getWindow();
        // Each id must exist in shared_dialog, or findViewById returns null and this call throws.
        window.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes the dialog even if the share call then throws.
                dialog.dismiss();
                ShareUtil.ShareQQ(title,url,content,iamgurlt);
            }
        });
        window.findViewById(R.id.ll_kongjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareQZone(title,url,content,iamgurlt);
            }
        });

        window.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareWechat(title,url,content,iamgurlt);
            }
        });

        window.findViewById(R.id.ll_pengyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareWechatMoments(title,url,content,iamgurlt);
            }
        });

        // Cancel only dismisses; nothing is shared.
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
