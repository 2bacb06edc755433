/*
 * Holds one home payload as eight nullable, mutable lists, each typed by its own nested record
 * class whose fields are all nullable vars with no default values. Because these are data classes,
 * equals, hashCode, copy and toString cover every constructor field, nested lists included. Any
 * field may be null, so readers must null-check before use, and every constructor call has to pass
 * all arguments explicitly, even when they are null.
 */
package com.td.module_core.data.net.entities

/**
 * A null list and an empty list are different values here, so equals tells them apart, and copy
 * shares the same list instances rather than duplicating them.
 */
data class HomeInfo(
        var bannerList: MutableList<Banner>?,
        var entreprenList: MutableList<Entrepren>?,
        var everyDayList: MutableList<EveryDay>?,
        var moviesList: MutableList<Movies>?,
        var observeList: MutableList<Observe>?,
        var questionList: MutableList<Question>?,
        var shareList: MutableList<Share>?,
        var zixunList: MutableList<Zixun>?
) {
    /**
     * Answers nest inside each question. The three file lists are typed List<Any>, so nothing here
     * constrains what their elements are.
     */
    data class Question(
            var answerList: MutableList<Answer>?,
            var avatar: String?,
            var content: String?,
            var createTime: String?,
            var createby: Int?,
            var createbyType: Int?,
            var id: Int?,
            var imageFiles: List<Any>?,
            var nickName: String?,
            var soundFiles: List<Any>?,
            var title: String?,
            var updateTime: String?,
            var vedioFiles: List<Any>?
    ) {
        /**
         * questionId is its own nullable field and is not checked against the id of the enclosing
         * question.
         */
        data class Answer(
                var avatar: String?,
                var content: String?,
                var createTime: String?,
                var createby: Int?,
                var createbyType: Int?,
                var id: Int?,
                var imageFiles: List<Any>?,
                var nickName: String?,
                var questionId: Int?,
                var soundFiles: List<Any>?,
                var soundUrl: String?,
                var title: String?,
                var updateTime: String?,
                var vedioFiles: List<Any>?
        )
    }

    /**
     * Share, Movies and Entrepren have the same nine fields, yet instances of different classes
     * never compare equal, even with identical values, because the generated equals also checks
     * the class.
     */
    data class Share(
            var browseNum: Int?,
            var count: Int?,
            var coursesId: Int?,
            var name: String?,
            var picUrl: String?,
            var price: Int?,
            var profile: String?,
            var studyNum: Int?,
            var timeLong: Int?
    )

    /**
     * Observe and Zixun share one field layout, and the same class-based equality keeps them
     * apart.
     */
    data class Observe(
            var avatar: String?,
            var browseNum: Int?,
            var content: String?,
            var createTime: String?,
            var id: Int?,
            var nickName: String?,
            var picUrl: String?,
            var replyNum: Int?,
            var sortId: Int?,
            var sortName: String?,
            var title: String?,
            var updateTime: String?,
            var userId: Int?,
            var voiceTitle: String?,
            var voiceUrl: String?
    )

    data class Movies(
            var browseNum: Int?,
            var count: Int?,
            var coursesId: Int?,
            var name: String?,
            var picUrl: String?,
            var price: Int?,
            var profile: String?,
            var studyNum: Int?,
            var timeLong: Int?
    )

    /**
     * The lower-case coursesid and picurl spellings differ from coursesId and picUrl in the other
     * records, so any code reading these fields must use the names as written.
     */
    data class Banner(
            var addtime: String?,
            var coursesid: Int?,
            var id: Int?,
            var linkUrl: String?,
            var picurl: String?,
            var title: String?,
            var type: Int?
    )

    data class Zixun(
            var avatar: String?,
            var browseNum: Int?,
            var content: String?,
            var createTime: String?,
            var id: Int?,
            var nickName: String?,
            var picUrl: String?,
            var replyNum: Int?,
            var sortId: Int?,
            var sortName: String?,
            var title: String?,
            var updateTime: String?,
            var userId: Int?,
            var voiceTitle: String?,
            var voiceUrl: String?
    )

    /**
     * Each EveryDay entry carries its own nullable descList of Desc records, which adds a second
     * level of null checks.
     */
    data class EveryDay(
            var descList: MutableList<Desc>?,
            var id: Int?,
            var name: String?,
            var pic: String?
    ) {
        data class Desc(
                var id: Int?,
                var title: String?,
                var url: String?
        )
    }

    /**
     * Entrepren has the same layout as Share and Movies, and price and timeLong are plain Int?
     * values with no unit given here.
     */
    data class Entrepren(
            var browseNum: Int?,
            var count: Int?,
            var coursesId: Int?,
            var name: String?,
            var picUrl: String?,
            var price: Int?,
            var profile: String?,
            var studyNum: Int?,
            var timeLong: Int?
    )
}
