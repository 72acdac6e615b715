package com.gallera.tools;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideManager {
    /**
     * 圆角效果
     * @param imageView  载体
     * @param dp         圆角半径(dp)
     * @param activity   当前Activity
     * @param imgurl     图片路径
     */
    public static void glideFillet(ImageView imageView, float dp, Activity activity, String imgurl) {
           // RoundedCorners takes pixels, so the dp radius is converted first. For example, 3dp at
           // density 1.5 gives 5px.
           int fillet =  UITools.dp2px(dp);
           // The request follows the activity's lifecycle and stops when it is destroyed.
           Glide.with(activity).load(imgurl).apply(RequestOptions.bitmapTransform(new RoundedCorners(fillet))).into(imageView);

    }
    /**
     * 圆形图片
     * @param imageView  载体
     * @param activity   当前Activity
     * @param imgurl     图片路径
     */
    public static void glideCircle(ImageView imageView, Activity activity, String imgurl) {
          // Crops the image to a circle.
          Glide.with(activity).load(imgurl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }
    /**
     * 加载普通图片
     * @param imageView  载体
     * @param activity   当前Activity
     * @param imgurl     图片路径
     */
    public static void glideImage(ImageView imageView, Activity activity, String imgurl) {
          Glide.with(activity).load(imgurl).into(imageView);
    }

}
