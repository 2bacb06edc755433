package com.td.module_core.viewmodel

import com.td.module_core.config.FileType

import io.reactivex.functions.Consumer

class ChallengeFilesUploaded(
        private val viewModel: CourseViewModel,
        private val courseId: Int,
        private val content: String,
        private val sourceFileType: FileType,
        private val success: (isSuccess: Boolean) -> Unit): Consumer<List<String>> {
    override fun accept(t: List<String>) {
        viewModel.courseRepo.sendChallenge(
                courseId, content, sourceFileType, t,
                {success(true)},
                {success(false)}
        )
    }

}
