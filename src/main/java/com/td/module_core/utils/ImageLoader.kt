/*
 * Loads images into ImageViews with Glide and turns relative server paths into full URLs. A
 * relative path is one that contains none of the known scheme markers, and it gets the base
 * address from fileUrl: a system property if set, else a string resource. The quality variant also
 * appends a processing query to non-GIF paths. loadImage combines these: it rewrites String models
 * with one of the prefix functions, then applies one of the shared RequestOptions presets picked
 * by the RequestOption enum. The two Fragment-bound loaders also report failure and success to a
 * MySimpleTarget.
 */
package com.td.module_core.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.orhanobut.logger.Logger
import com.previewlibrary.loader.MySimpleTarget
import com.td.module_core.R
import com.td.module_core.base.BaseApplication

/**
 * 进行通用的图片加载配置
 */
fun getCommonRequestOptions(): RequestOptions {
    // The same logo shows while loading and after a failure.
    return RequestOptions()
        .placeholder(R.mipmap.ic_logo)//加载成功之前占位图
        .error(R.mipmap.ic_logo)//加载失败显示图
}

/**
 * 加载Bitmap图片
 *
 * @param context       上下文
 * @param path          路径
 * @param imageView     要显示的View
 */
fun initImgLoader(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
    // Binding the request to the Fragment lets Glide pause or cancel it with that fragment's
    // lifecycle.
    Glide.with(context)
        .asBitmap()
        .load(path)
        .listener(object : RequestListener<Bitmap> {
            // Returning true marks the failure as handled, so Glide does not apply its own error
            // result to the ImageView; the default image goes to simpleTarget instead.
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                simpleTarget.onLoadFailed(ContextCompat.getDrawable(context.context!!, R.drawable.icon_default_img))
                Logger.d(e!!.message)
                return true
            }

            // Returning false lets Glide go on and set the bitmap on the ImageView; simpleTarget
            // only gets a notification with no bitmap.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                simpleTarget.onResourceReady()
                return false
            }

        })
        .into(imageView)
}

/**
 * 加载GIF图片
 *
 * @param context       上下文
 * @param path          路径
 * @param imageView     要显示的View
 */
fun initGifLoader(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        // Same flow as initImgLoader, but the result is decoded as a GifDrawable so the ImageView
        // can play the animation.
        Glide.with(context)
            .asGif()
            .load(path)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                    simpleTarget.onLoadFailed(ContextCompat.getDrawable(context.context!!, R.drawable.icon_default_img))
                    Logger.d(e!!.message)
                    return true
                }

                override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    simpleTarget.onResourceReady()
                    return false
                }
            })
            .into(imageView)
}

/**
 * Preset for RequestOption.LISTEN: it caches both source and transformed data, and one drawable
 * serves as placeholder, error image and null-model fallback.
 */
val listen = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .placeholder(R.drawable.icon_default_listen)
    .error(R.drawable.icon_default_listen)
    .fallback(R.drawable.icon_default_listen)


/**
 * Preset for RequestOption.NORMAL; it matches default except that it has no centerCrop, so scaling
 * is left to the ImageView.
 */
val normal = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .placeholder(R.drawable.icon_default_img)
    .error(R.drawable.icon_default_img)
    .fallback(R.drawable.icon_default_img)

/**
 * Preset for RequestOption.DEFAULT, which fills the view by center-cropping.
 */
val default = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .placeholder(R.drawable.icon_default_img)
    .error(R.drawable.icon_default_img)
    .fallback(R.drawable.icon_default_img)
    .centerCrop()

/**
 * Preset for RequestOption.HEAD_IMG, which uses the head-image drawable for every missing or
 * failed case.
 */
val headImg = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .placeholder(R.drawable.icon_default_head_img)
    .error(R.drawable.icon_default_head_img)
    .fallback(R.drawable.icon_default_head_img)
    .centerCrop()

/**
 * The corner radius is 16 pixels; this preset has no placeholder, error or fallback drawable.
 */
val roundRequestOptions = RequestOptions()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .centerCrop()
    .transform( RoundedCorners(16))


//文件地址是设置：core_config.xml 的 file_url，系统属性 mobao.file.url 优先，默认本机
private fun fileUrl() = System.getProperty("mobao.file.url", BaseApplication.getContext().getString(R.string.file_url))

//加上前缀地址
fun addHttpPreUrlHead(url: String?): String {
    return when {
        url.isNullOrEmpty() -> ""
        else -> when {
            // The markers are matched anywhere in the string, not only at its start, and the
            // prefix is joined with no separator added.
            !url.contains("http://") && !url.contains("https://") && !url.contains("drawable://") && !url.contains("file://") -> {
                fileUrl() + url
            }
            else -> {
                url
            }
        }
    }

}

//加上前缀地址
fun addHttpPreUrlHeadWithQuality(url: String?): String {
    // For "a/b.png" the result is the base plus
    // "a/b.png?x-oss-process=image/format,jpg/quality,q_50". "a/b.GIF" ends in gif
    // case-insensitively, so it only gets the prefix and is not turned into a still JPEG. Absolute
    // URLs get no query.
    return when {
        url.isNullOrEmpty() -> ""
        else -> when {
            !url.contains("http://") && !url.contains("https://") && !url.contains("drawable://") && !url.contains("file://") -> {
                if(!url.endsWith("gif",true))
                    fileUrl() + url + "?x-oss-process=image/format,jpg/quality,q_50"
                else
                    fileUrl() + url
            }
            else -> {
                url
            }
        }
    }

}

/**
 * The JvmName is needed because the extension and the top-level function of the same name would
 * otherwise compile to the same static JVM signature.
 */
@JvmName("addHttpPreUrlHeadExt")
fun String?.addHttpPreUrlHead(): String = addHttpPreUrlHead(this)

@JvmName("addHttpPreUrlHeadWithQualityExt")
fun String?.addHttpPreUrlHeadWithQuality(): String = addHttpPreUrlHeadWithQuality(this)

@JvmName("getOSSVideoCoverExt")
fun String?.getOSSVideoCover() = getOSSVideoCover(this)

fun getOSSVideoCover(url: String?) = when {
    url.isNullOrEmpty() -> ""
    else -> when {
        !url.contains("http://") && !url.contains("https://") -> {
            fileUrl() + url + "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"
        }
        else -> {
            url + "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"
        }
    }
}

/**
 * Returns a new list of the same size and order. Each entry goes through addHttpPreUrlHead, so
 * empty entries become "".
 */
fun convertImageUrlHeadList(urls: List<String>): ArrayList<String> {

    val list = ArrayList<String>()

    urls.forEach {
        list.add(addHttpPreUrlHead(it))
    }

    return list
}

/**
 * Only a String model with addHeadStr set is rewritten; other models such as resource ids, files
 * or null go to Glide as they are, and null shows the preset's fallback drawable. withQuality
 * defaults to true, so string paths get the JPEG quality query unless the caller turns it off.
 */
fun loadImage(
    context: Context,
    url: Any?,
    imageView: ImageView,
    requestOption: RequestOption = RequestOption.DEFAULT,
    addHeadStr: Boolean = true,
    withQuality : Boolean = true
) {
    Glide.with(context)
        .load(
            when {
                url is String && addHeadStr -> {
                   when{
                       withQuality -> addHttpPreUrlHeadWithQuality(url)
                       else -> addHttpPreUrlHead(url)
                   }
                }
                else -> url
            }
        )
        .apply(
            when (requestOption) {
                // This when is exhaustive over RequestOption, so a new enum constant needs its own
                // preset here.
                RequestOption.DEFAULT -> default
                RequestOption.NORMAL -> normal
                RequestOption.HEAD_IMG -> headImg
                RequestOption.LISTEN -> listen
            }
        )
        .into(imageView)
}

/**
 * This overload does not pass withQuality, so its prefixed strings always use the quality variant.
 */
fun Context.loadImage(url: Any?, imageView: ImageView, requestOption: RequestOption = RequestOption.DEFAULT, addHeadStr: Boolean = true) =
    loadImage(this, url, imageView, requestOption, addHeadStr)
