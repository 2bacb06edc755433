/*
 * Runs a lucky-draw screen in which a wheel image spins until the server's drawn prize is known
 * and the wheel's angle falls inside that prize's sector, then shows a prize dialog. A tap on the
 * pointer checks the remaining draw count held in the injected view model, starts or resumes the
 * rotation animator, requests a draw and lowers the count locally. The animator writes each
 * frame's angle into currentValue, and once prizeBefore arrives a handler polls that angle every
 * 100 ms after a 2 s delay. isStart is shared state that blocks a second draw until the wheel
 * stops, and onPause and onResume pause and restart both the animator and the poll. Layout sizes
 * are set once, after the first layout, by scaling drawable sizes to the screen width.
 */
package com.td.service_mine.ui.activity

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import com.td.module_core.base.BaseActivity
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.click
import com.td.module_core.viewmodel.LuckyDrawViewModel
import com.td.service_mine.R
import com.td.service_mine.di.component.DaggerVmComponent
import com.td.service_mine.listener.MyDialogListener
import com.td.service_mine.ui.fragment.PrizeDialogFragment

import kotlinx.android.synthetic.main.mine_lucky_draw_activity.*

import javax.inject.Inject

class LuckyDrawActivity : BaseActivity() {
    @Inject
    lateinit var luckyDrawViewModel : LuckyDrawViewModel
    /**
     * Created on the first draw and reused afterwards, so later draws resume it from the angle
     * where it was paused.
     */
    var objectAnimator:ObjectAnimator?=null;
    /**
     * Latest rotation in degrees, from 0 up to 360, written by the animator's update listener and
     * read by the poll.
     */
    var currentValue:Float =0.0f;
    /**
     * True from a pointer tap until the poll lands on the prize sector; while true, taps only show
     * a wait toast and the lifecycle hooks pause and resume the animator.
     */
    var isStart:Boolean =false;
    var prizeName = "";

    // Polls the wheel angle until it lands inside the sector of the drawn prize
    private val mHandler = object : Handler(){
        // Each prize keyword maps to one or more angle windows; inside a window the wheel is
        // paused, isStart flips back to false and the dialog opens, otherwise the check repeats
        // 100 ms later. At the 3000 ms per turn set by the tap handler, the wheel moves about 12°
        // between polls, so even the narrowest 14° windows, such as 8–22, can still be caught.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(prizeName.contains("茶叶")){
                if((currentValue>=38.0f && currentValue<=82.0f)||(currentValue>=(218.0f)&& currentValue<=262.0f)){
                    isStart = !isStart;
                    objectAnimator?.pause();
                    showDialog(prizeName);
                }else{
                    sendEmptyMessageDelayed(MESSAGE,100);
                }
            }else if(prizeName.contains("面膜")){
                if(currentValue>=(278.0f)&& currentValue<=322.0f){
                    isStart = !isStart;
                    objectAnimator?.pause();
                    showDialog(prizeName);
                }else{
                    sendEmptyMessageDelayed(MESSAGE,100);
                }
            }else if(prizeName.contains("现金")){
                if((currentValue>=8.0f && currentValue<=22.0f)||(currentValue>=(338.0f)&& currentValue<=352.0f)||(currentValue>=(98.0f)&& currentValue<=142.0f)){
                    isStart = !isStart;
                    objectAnimator?.pause();
                    showDialog(prizeName);
                }else{
                    sendEmptyMessageDelayed(MESSAGE,100);
                }
            }else if(prizeName.contains("茅台")){
                if((currentValue>=158.0f && currentValue<=202.0f)){
                    isStart = !isStart;
                    objectAnimator?.pause();
                    showDialog(prizeName);
                }else{
                    sendEmptyMessageDelayed(MESSAGE,100);
                }
            }else{
                sendEmptyMessageDelayed(MESSAGE,100);
            }
        }
    };



    override fun getLayoutId(): Int {
        return R.layout.mine_lucky_draw_activity
    }

    override fun initDaggers() {
        DaggerVmComponent
            .builder()
            .vmModule(VmModule(this))
            .build()
            .inject(this)
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun createAndStartAnimator(
        view: ImageView,
        duration: Long
    ) {
        if (objectAnimator == null) {
            // Rotation runs from 0 to 360 linearly and repeats forever, so the angle wraps back to
            // 0 each turn and never exceeds 360.
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            objectAnimator?.setDuration(duration)
            objectAnimator?.setRepeatCount(ObjectAnimator.INFINITE)
            objectAnimator?.setInterpolator(LinearInterpolator())
            objectAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                currentValue = animatedValue
            })
            objectAnimator?.start()
        } else {
            // Resuming keeps the paused angle, so the next spin does not restart from 0.
            objectAnimator?.resume()
        }
    }

    override fun initView() {
        // Sizing needs the container to be measured, so it waits for the first global layout and
        // then unregisters itself so that it runs only once.
        container.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                dealSetHeight();
                container.viewTreeObserver.removeOnGlobalLayoutListener(this);
            }

        });
        back.click {
            finish()
        }
        point.click {
            // A null count means loadLotteryNum has not yet delivered a value, so no draw is
            // allowed.
            if(luckyDrawViewModel.lotteryNum.value==null){
                ToastUtil.toast(this,"网络加载失败")
            }else{
                if(luckyDrawViewModel.lotteryNum.value!!<=0){
                    ToastUtil.toast(this,"今日抽奖次数已用完")
                }else{
                    if (!isStart) {
                        isStart = !isStart
                        val dat: Long = 3000
                        // The spin starts before the draw request so the wheel turns while the
                        // server answers; the result arrives through prizeBefore.
                        createAndStartAnimator(zhuan, dat)
                        luckyDrawViewModel.lotteryDraw()
                        // The count is lowered on the client right away, which also fires the
                        // lotteryNum observer with the new value.
                        luckyDrawViewModel.lotteryNum.value = luckyDrawViewModel.lotteryNum.value?.minus(1)
                        num.text = ("你剩余"+(luckyDrawViewModel.lotteryNum.value) +"次抽奖机会")
                    }else{
                        ToastUtil.toast(this,"请等待当前抽奖完")
                    }
                }
            }
        }
        jiang.click {
            startActivity(Intent(this,MyPrizeActivity::class.java))
        }
        rule.click {
            startActivity(Intent(this,LuckyDrawRuleActivity::class.java))
        }
    }
    override fun initData() {
        luckyDrawViewModel.loadLotteryNum()
    }


    override fun observeData() {
        super.observeData()
        luckyDrawViewModel.lotteryNum.observe(this, Observer {
            num.text = ("你剩余"+ it +"次抽奖机会")
        })
        luckyDrawViewModel.prizeBefore.observe(this, Observer {
            Log.e("TAG","----------------------- prizeBefore.observe")
            prizeName = it.prizeName
            // Dropping pending polls before scheduling keeps a single poll chain, and the 2000 ms
            // delay lets the wheel spin at least that long before it can stop.
            mHandler.removeMessages(MESSAGE)
            mHandler.sendEmptyMessageDelayed(MESSAGE,2000)
            Log.e("TAG","----------------------- prizeName = "+prizeName)
        })

        useLoading(luckyDrawViewModel)
    }

    /**
     * 初始化界面大小
     */
    private fun dealSetHeight(){
        val wHr:Double = getScreenWidth(this).toDouble() / getScreenHeight(this).toDouble();
        val bg = BitmapFactory.decodeResource(resources, R.drawable.bac);
        val zhuan = BitmapFactory.decodeResource(resources, R.drawable.zhuan);
        val zhen = BitmapFactory.decodeResource(resources, R.drawable.zhen);
        val title = BitmapFactory.decodeResource(resources, R.drawable.title);
        // Ratio of the background drawable's width to the screen width, used to scale every
        // drawable. For example, a background 1080 px wide and 2400 px tall on a 720 px screen
        // gives 1.5 and a container 1600 px high.
        val scaling:Double = (bg.width.toDouble() / getScreenWidth(this).toDouble())
        val containerHeight = (bg.height.toDouble() / scaling).toInt();
        val params = container.layoutParams as RelativeLayout.LayoutParams;
        params.height = containerHeight
        container.layoutParams = params;

        val paramsZhuan = rl_zhuan.layoutParams as RelativeLayout.LayoutParams;
        paramsZhuan.width = (zhuan.width.toDouble() / scaling).toInt()
        paramsZhuan.height = (zhuan.height.toDouble() / scaling).toInt()

        Log.e("TAG","wHr = "+wHr)
        // 0.5625 is 9/16, so screens of 9:16 or narrower place the wheel at 28.1% of the container
        // height, and wider ones at 35%.
        if(wHr<=0.5625){
            paramsZhuan.topMargin = (containerHeight.toDouble()*0.281).toInt()
        }else{
            paramsZhuan.topMargin = (containerHeight.toDouble()*0.35).toInt()
        }
        rl_zhuan.layoutParams = paramsZhuan

        val paramstitle = title_img.layoutParams as RelativeLayout.LayoutParams;
        paramstitle.width = (title.width.toDouble() / scaling).toInt()
        paramstitle.height = (title.height.toDouble() / scaling).toInt()
        // Centres the title within the top 28.1% band: with containerHeight 1600 and a scaled
        // title 100 px high, 224 minus 50 gives a 174 px top margin.
        paramstitle.topMargin = (containerHeight.toDouble()*0.281/2).toInt() - ( (title.height.toDouble() / scaling)/2 ).toInt()
        title_img.layoutParams = paramstitle

        val paramsPoint = point.layoutParams as RelativeLayout.LayoutParams;
        paramsPoint.width = (zhen.width.toDouble() / scaling).toInt()
        paramsPoint.height = (zhen.height.toDouble() / scaling).toInt()
        point.layoutParams = paramsPoint

    }

    /**
     * 获取屏幕宽
     * @param context
     * @return
     */
    private fun getScreenWidth(context: Context): Int {
        // "window" is the value of Context.WINDOW_SERVICE.
        val wm = context.getSystemService("window") as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * 获取屏幕高
     * @param context
     * @return
     */
    private fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService("window") as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }
    override fun onPause() {
        super.onPause()
        if(objectAnimator!=null && isStart){
            objectAnimator?.pause();
            // Pausing stops the angle from changing, so pending polls are dropped; onResume
            // restarts them.
            mHandler.removeMessages(MESSAGE);
        }
    }

    override fun onResume() {
        super.onResume();
        if(objectAnimator!=null && isStart){
            objectAnimator?.resume();
            // Clearing first leaves only one poll pending, in case a chain is already scheduled.
            mHandler.removeMessages(MESSAGE);
            mHandler.sendEmptyMessageDelayed(MESSAGE,100);
        }
    }

    /**
     * 显示对话框
     */
    private fun showDialog(content:String){
        val dialog = PrizeDialogFragment.newInstance()
        var bundle = Bundle()
        bundle.putString("content",content)
        dialog.arguments = bundle
        dialog.setMyDialogListener(object:MyDialogListener{
            override fun receiver() {
                val intent =  Intent(this@LuckyDrawActivity,AddAddressActivity::class.java)
                // When the dialog's listener fires, the drawn prize's id from prizeBefore is
                // passed as orderId to the address screen.
                intent.putExtra("orderId",luckyDrawViewModel.prizeBefore.value!!.id)
                startActivity(intent)
            }
        })

        dialog.show(supportFragmentManager,"DIALOG")
    }


    companion object{
        /**
         * Message code for the angle poll; removeMessages uses it to cancel pending polls.
         */
        const val MESSAGE = 100
    }

}
