package com.td.service_home.ui.activity

enum class PayEvent{
    CROWD,//众筹
    COURSE,//课程
    S365 //365专栏
}
