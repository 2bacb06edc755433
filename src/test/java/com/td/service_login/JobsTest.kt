package com.td.service_login

import com.td.server.MobaoServer
import org.junit.AfterClass
import org.junit.BeforeClass

/** 各工作测试类的共同起点：每个测试类一个新的后端替身，要在 Application 建立之前起好（它读 mobao.server.url） */
abstract class JobsTest {
    companion object {
        /**
         * Set in startServer before any test of the class runs. All tests of the class share it,
         * so they remove the rows they add.
         */
        lateinit var server: MobaoServer

        @BeforeClass @JvmStatic
        fun startServer() { server = MobaoServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
