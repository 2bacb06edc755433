/*
 * Wraps RxJava work for ViewModels: every helper subscribes on the io scheduler and delivers
 * callbacks on the Android main thread. The two API helpers unwrap BaseBean by errcode: 0 calls
 * success, while 250 or 251 toast errdesc and open login without calling failed. Other codes call
 * failed with the code. Transport or parse errors toast the message from ExceptionHandle and call
 * failed(null), so a null code means no server answer. dbRequest applies the same threading to a
 * Single and passes the raw Throwable on.
 */
package com.td.module_core.data

import com.td.module_core.base.BaseApplication
import com.td.module_core.base.BaseBean
import com.td.module_core.utils.ExceptionHandle
import com.td.module_core.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * In apiRequest this code reaches failed without a toast, so the caller decides what to show.
 */
const val API_COMMON_ERROR_CODE = 1

/**
 * 为初始化一个Map<String, Any>节约时间
 */
fun initMap(): HashMap<String, Any> = HashMap<String, Any>()

/**
 * ViewModel里面基本的网络返回结果处理
 * @param success 当服务器返回成功时的回调
 * @param failed 当服务器返回失败时的回调
 */
fun <T: Any> apiRequest(
    observable: Observable<BaseBean<T>>,
    success: (data: T) -> Unit,
    failed: (code: Int?) -> Unit = {}
): Disposable {
    // The returned Disposable lets the caller cancel the request, for example when the ViewModel
    // is cleared.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            when(it.errcode) {
                0 -> success(it.data as T)  // 成功时 data 可能为 null（如只回 errcode 的接口）
                250, 251 -> {
                    ToastUtil.toast(BaseApplication.context, it.errdesc)
                    BaseApplication.instance.toLogin()
                }
                // Unlike the branch below, no toast is shown here.
                API_COMMON_ERROR_CODE -> failed(it.errcode)
                else -> {
                    ToastUtil.toast(BaseApplication.context, it.errdesc)
                    failed(it.errcode)
                }
            }
        }, {
            ToastUtil.toast(BaseApplication.context, ExceptionHandle.handleException(it).message)
            // A null code tells failed that no server response was parsed.
            failed(null)
        })
}

/**
 * ViewModel里面基本的网络返回结果处理
 * @param success带有BaseBean 当服务器返回成功时的回调
 * @param failed 当服务器返回失败时的回调
 */
fun <T: Any> apiRequestWithBase(
    observable: Observable<BaseBean<T>>,
    success: (data: BaseBean<T>) -> Unit,
    failed: (code: Int?) -> Unit = {}
) {
    // The returned Unit gives the caller no handle on this subscription.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
        }
        .doFinally {
        }
        .subscribe(object: Observer<BaseBean<T>> {
            override fun onNext(t: BaseBean<T>) {
                when(t.errcode) {
                    // success gets the whole bean, so errdesc and the other fields stay readable.
                    0 -> success(t)
                    250, 251 -> {
                        ToastUtil.toast(BaseApplication.context, t.errdesc)
                        BaseApplication.instance.toLogin()
                    }
                    else -> {
                        // Here errcode 1 has no special case, so it is toasted like any other
                        // failure code.
                        ToastUtil.toast(BaseApplication.context, t.errdesc)
                        failed(t.errcode)
                    }
                }
            }

            override fun onError(e: Throwable) {
                ToastUtil.toast(BaseApplication.context, ExceptionHandle.handleException(e).message)
                failed(null)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
}

/**
 * ViewModel里面基本的数据库处理
 * @param success 当数据库操作成功时的回调
 * @param failed 当数据库操作失败时的回调
 */
fun <T: Any> Single<T>.dbRequest(
    success: (data: T) -> Unit,
    failed: (error: Throwable) -> Unit = {}
) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object: SingleObserver<T> {
            override fun onSuccess(t: T) {
                success(t)
            }

            // Errors are passed through unchanged with no toast, so showing them is up to failed.
            override fun onError(e: Throwable) {
                failed(e)
            }

            override fun onSubscribe(d: Disposable) {

            }
        })
}
