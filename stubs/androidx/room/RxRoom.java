/*
 * 替身：room-rxjava2 2.2 在这里拿不到，只提供 DAO 生成代码调用的 RxRoom.createSingle。
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** 订阅时执行查询，把结果交给 Single；查询为空（null）时以错误结束 */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
