package com.renrivo.manliao.mychat.http;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.RichList.RichListRespone;
import com.renrivo.manliao.mychat.bean.AnchorInfoRespone;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ChoiceRespone;
import com.renrivo.manliao.mychat.bean.CompleteInfoActivityBean;
import com.renrivo.manliao.mychat.bean.ContactRespone;
import com.renrivo.manliao.mychat.bean.DefaultAvatarRespone;
import com.renrivo.manliao.mychat.bean.DiscoverRespone;
import com.renrivo.manliao.mychat.bean.DisvideoThumbsUpRespone;
import com.renrivo.manliao.mychat.bean.ExpenseCalendarRespone;
import com.renrivo.manliao.mychat.bean.FollowRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.GiflRespone;
import com.renrivo.manliao.mychat.bean.GiftChargeRespone;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;
import com.renrivo.manliao.mychat.bean.MatchAnchorsAvatarRespone;
import com.renrivo.manliao.mychat.bean.MyinformationRespone;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RandomMatchRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;
import com.renrivo.manliao.mychat.bean.SigninRespone;
import com.renrivo.manliao.mychat.bean.StrategyRespone;
import com.renrivo.manliao.mychat.bean.TorageSRespone;
import com.renrivo.manliao.mychat.bean.TytRespone;
import com.renrivo.manliao.mychat.bean.UpdateRespone;
import com.renrivo.manliao.mychat.bean.VipDiversionsRespone;
import com.renrivo.manliao.mychat.bean.VisitorRespone;
import com.renrivo.manliao.mychat.bean.VisitorlistRespone;
import com.renrivo.manliao.mychat.bean.WriteOffAccountActivityBean;
import com.renrivo.manliao.mychat.bean.XitongmessageRespone;
import com.renrivo.manliao.mychat.bean.YonghuRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.bean.jjj;
import com.renrivo.manliao.mychat.bean.userInfoRemindRespon;
import com.renrivo.manliao.mychat.model.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @content 用于管理一个专用于通信的接口类
 */

public interface ApiService {

    /**
     * 测试请求
     */
    @POST("/123")
    Observable<HttpResult<jjj>> jjj(@QueryMap Map<String, String> params);


    /**
     * 方法：     用户登录
     * 参数：   act                    login
     * op                      weixin
     * openid                   微信OPENID
     * nickname            昵称
     * headimgurl         头像
     * sex                       性别
     * unionid
     * signature
     */
    @POST("login/weixin")
    Observable<HttpResult<LoginRespone>> weixinLogin(@QueryMap Map<String, String> params);

    /**
     * 方法：     微信绑定
     * 参数：   act                    weixin
     * op                       bind
     * openid                   微信OPENID
     * nickname            昵称
     * headimgurl         头像
     * sex                       性别
     * unionid
     * signature
     */
    @POST("weixin/bind")
    Observable<HttpResult<JsonObject>> weixinbind(@QueryMap Map<String, String> params);

    /**
     * 方法：     绑定手机
     * 参数：   act                    mobile
     * op                       bind
     * phoneNum             需要绑定手机号
     * verifyCode          验证码
     * unionId              微信的unionId
     * sex                       性别
     * unionid
     * signature
     * return
     * {
     * "errno": "0",
     * "errmsg": "调用成功",
     * "data": true
     * }
     */
    @POST("mobile/bind")
    Observable<HttpResult<JsonObject>> bind(@QueryMap Map<String, String> params);

    /**
     * 方法：     获取验证码
     * 参数：   act                    mobile
     * op                       getvericode
     * phoneNum             接受验证码的手机号
     */
    @POST("mobile/getvericode")
    Observable<HttpResult<JsonObject>> getvericode(@QueryMap Map<String, String> params);

    /**
     * 方法：     聊天列表中点击发送给用户(联系)
     * 参数：  anchorNum              主播uid
     * op                       greetmsg
     * act                       greet
     */
    @POST("/greet/greetmsg")
    Observable<HttpResult<JsonObject>> greetmsg(@QueryMap Map<String, String> params);

    /**
     * 方法：     聊天列表中点击链接app中的详细页
     * 参数：   act                         anchor
     * op                         particular
     * anchorNum                用户ID
     * tab                            标签
     */
    @POST("anchor/particular")
    Observable<HttpResult<YonghuRespone>> particular(@QueryMap Map<String, String> params);

    /**
     * 方法：     拉取打招呼数据
     * 参数：  act        greet
     * op          greet
     */
    @POST("greet/greet")
    Observable<HttpResult<StrategyRespone>> getSTRATEGY(@QueryMap Map<String, String> params);

    /**
     * 方法：     聊天界面获取用户个人信息
     * 参数：  act        user
     * op          details
     */
    @POST("user/details")
    Observable<HttpResult<ContactRespone>> AnchordetailsForContact(@QueryMap Map<String, String> params);

    /**
     * 方法：     聊天界面更新最新消息个数
     * 参数：    act           userinfo
     * op            remind
     */
    @POST("userinfo/remind")
    Observable<HttpResult<userInfoRemindRespon>> getRemind(@QueryMap Map<String, String> params);

    /**
     * 方法：     聊天界面扣费
     * 参数：    act
     * chargeType              charge
     * op                              chattime
     * anchorNum
     * scene
     */
    @POST("charge/chattime")
    Observable<HttpResult<ChattimeRespone>> chattime(@QueryMap Map<String, String> params);

    /**
     * 方法：     获取用户系统消息
     * 参数：   act                    message
     * op                       usystemmsg
     */
    @POST("message/usystemmsg")
    Observable<HttpResult<XitongmessageRespone>> systemmsg(@QueryMap Map<String, String> params);

    /**
     * 方法：     已经读过的系统消息
     * 参数：   act                        message
     * op                        isread
     * msgId
     * return
     * {
     * "errno": "0",
     * "errmsg": "调用成功",
     * "data": true
     * }
     */
    @POST("/message/isread")
    Observable<HttpResult<JsonObject>> delxitong(@QueryMap Map<String, String> params);

    /**
     * 方法：     记录用户拒绝打招呼
     * 参数：   act                 privacy
     * op                       refused
     * requestId
     */
    @POST("charge/privacy")
    Observable<HttpResult<JsonObject>> privacy(@QueryMap Map<String, String> params);

    /**
     * 方法：     设置用户头像和昵称
     * 参数：    act                    userinfo
     * op                       completeUserInfo
     * headimgurl
     * nickname
     */
    @POST("userinfo/newedit")
    Observable<HttpResult<CompleteInfoActivityBean>> completeUserInfo(@QueryMap Map<String, String> params);

    /**
     * 方法：     获取默认头像
     * 参数：   act           userinfo
     * op            defaultAvatar
     * usex
     */
    @POST("userinfo/defaultAvatar")
    Observable<HttpResult<DefaultAvatarRespone>> getDefaultAvatar(@QueryMap Map<String, String> params);

    /**
     * @方法：     获取上传图片key
     */
    @POST("app/getCosUploadKey")
    Observable<HttpResult<TorageSRespone>> getCosUploadKey(@QueryMap Map<String, String> params);

    /**
     * @param //登录
     *        方法：     guest        游客登录
     *        参数：   act                  login
     *        op                     guest
     *        ++uuid             用户uuid
     *        ++ojmlini          OJ（客户端版本号）
     *        ++appver           version（客户端版本号）
     *        ++mlver             mlver（后台版本号）
     *        ++phm              phm（手机型号）
     *        ++osv               osv（手机操作系统版本）
     *        ++store             store（包含各渠道）
     */
    @POST("login/guest")
    Observable<HttpResult<LoginRespone>> GuestLogin(@QueryMap Map<String, String> params);

    /**
     * @param //初始化拉取配置
     *        方法         ：    app    uinit
     *        参数     ：  act                     app
     *        op                         uinit
     *        uuid
     *        ++ojmlini        OJ（客户端版本号）
     *        ++appver           version（客户端版本号）
     *        ++mlver            mlver（后台版本号）
     *        ++phm               phm（手机型号）
     *        ++osv                osv（手机操作系统版本）
     *        ++store              store（包含各渠道）
     *        ++openid         登陆方式一样时有值
     *        ++unionid        登陆方式一样时有值
     */
    @POST("app/uinit")
    Observable<HttpResult<JsonObject>> Init(@QueryMap Map<String, String> params);

    /**
     * @param //充值页面请求充值列表
     *        方法         ：    pay    method
     *        参数     ：  act                  pay
     *        op                     method
     */
    @POST("pay/method")
    Observable<HttpResult<PayRespone>> payMethod(@QueryMap Map<String, String> params);

    /**
     * @param //生成支付订单
     *        方法     ：       pay       order
     *        参数    ：    act                 pay
     *        op                     order
     *        goodId
     *        payWay
     *        ++payName
     *        ++openid
     *        ++unionid
     */
    @POST("pay/order")
    Observable<HttpResult<JsonObject>> payorder(@QueryMap Map<String, String> params);

    /**
     * @param //反馈充值信息
     *        方法     ：       pay       feedback
     *        参数    ：    act                 pay
     *        op                     feedback
     *        session
     *        no
     */
    @POST("pay/feedback")
    Observable<HttpResult<JsonObject>> PayFeedBack(@QueryMap Map<String, String> params);

    /**
     * @param //充值踩订单
     *        方法     ：       pay       stop
     *        参数    ：    act                 pay
     *        op                     stop
     *        session
     *        no
     */
    @POST("pay/stop")
    Observable<HttpResult<JsonObject>> PayStop(@QueryMap Map<String, String> params);

    /**
     * @param //主播个人详情页
     *        方法     ：       anchor    info
     *        参数     ：   act                  anchor
     *        op                      info
     *        uid
     */
    @POST("anchor/info")
    Observable<HttpResult<AnchorInfoRespone>> getAnchorinfo(@QueryMap Map<String, String> params);

    /**
     * @param //真人随机推荐
     *        方法     ：      user    match
     *        参数     ：    act                  user
     *        op                       match
     */
    @POST("user/match")
    Observable<HttpResult<RandomMatchRespone>> UserMatch(@QueryMap Map<String, String> params);

    /**
     * @param //动态视频点赞
     *        方法     ：      user    likes
     *        参数     ：    act                 user
     *        op                      likes
     */
    @POST("user/likes")
    Observable<HttpResult<DisvideoThumbsUpRespone>> ThumbsUp(@QueryMap Map<String, String> params);

    /**
     * @param //真人号匹配
     *        方法     ：       user       getanchoravatar
     *        参数     ：    act                 user
     *        op                      getanchoravatar
     */
    @POST("user/getanchoravatar")
    Observable<HttpResult<MatchAnchorsAvatarRespone>> UserGetAnchorAvatar(@QueryMap Map<String, String> params);

    /**
     * @param //发起视频绑定
     *        方法     ：       user       videobind
     *        参数     ：    act                 user
     *        op                      videobind
     */
    @POST("user/videobind")
    Observable<HttpResult<JsonObject>> videoBind(@QueryMap Map<String, String> params);

    /**
     * @param //绑定取消
     *        方法     ：      user       videoUnBind
     *        参数     ：   act                 user
     *        op                     videoUnBind
     *        relationId
     */
    @POST("user/videoUnBind")
    Observable<HttpResult<JsonObject>> videoUnBind(@QueryMap Map<String, String> params);

    /**
     * @param //VIP体验视频 无撮合次限制
     *        方法     ：      charge    videoExperience
     *        参数     ：   act                  charge
     *        op                      videoExperience
     *        anchor
     *        relationId
     */
    @POST("charge/videoExperience")
    Observable<HttpResult<JsonObject>> videoExperience(@QueryMap Map<String, String> params);

    /**
     * @param //提交身份证实名认证
     *        方法     ：       user       realnameAuth
     *        参数     ：    act                  user
     *        op                      realnameAuth
     *        realName
     *        realAuthCode
     */
    @POST("user/realnameAuth")
    Observable<HttpResult<JsonObject>> videoauthupload(@QueryMap Map<String, String> params);

    /**
     * @param //实名认证
     *        方法     ：       user       realnameauth
     */
    @POST("user/realnameauth")
    Observable<HttpResult<JsonObject>> realnameauth(@QueryMap Map<String, String> params);

    /**
     * @param //视频绑定中所需要消耗的费用项目
     *        方法     ：       charge       videoCost
     *        参数     ：    act                  videocharge
     *        op                       videoCost
     *        anchor
     *        relationId
     */
    @POST("charge/videoCost")
    Observable<HttpResult<GiftChargeRespone>> videochargeTRC(@QueryMap Map<String, String> params);

    /**
     * @param //视频扣费
     *        方法     ：       charge       video
     */
    @POST("charge/video")
    Observable<HttpResult<JsonObject>> videocharge(@QueryMap Map<String, String> params);

    /**
     * @param //资料全随机推荐
     *        方法     ：      user        search
     *        参数     ：    act                user
     *        op                      search
     *filter                    0    全飞机    1全人  ++2+++++
     *pageSize                 10
     *pageNum                  页码
     */
    @POST("user/search")
    Observable<HttpResult<List<ManFriendsListRespone>>> SearchManlist(@QueryMap Map<String, String> params);

    /**
     * @param //VIP用户点击进入搜索页
     *        方法     ：    user        shake
     *        参数     ：    act               user
     *        op                    shake
     */
    @POST("user/shake")
    Observable<HttpResult<List<TytRespone>>> shake(@QueryMap Map<String, String> params);

    /**
     * @param //查询具体红包
     *        方法     ：    sign        show
     *        参数     ：    act              sign
     *        op                   show
     *        couponCode
     */
    @POST("sign/show")
    Observable<HttpResult<SigninRespone>> SignShow(@QueryMap Map<String, String> params);

    /**
     * @param //用户确认领取红包
     *        方法     ：    sign              signin
     *        参数     ：    act                    sign
     *        op                      signin
     *        couponCode
     */
    @POST("sign/signin")
    Observable<HttpResult<JsonObject>> SignSignin(@QueryMap Map<String, String> params);

    /**
     * @param //弹幕播报_分流_红包诱导_会员立即开通
     *        方法     ：    sign              broadcast
     *        参数     ：    act                    sign
     *        op                      broadcast
     */
    @POST("sign/broadcast")
    Observable<HttpResult<VipDiversionsRespone>> SignBroadcas(@QueryMap Map<String, String> params);

    /**
     * @param 用户获取自己是否有红包
     *        方法     ：    sign              getUserCoupon
     *        参数     ：    act                    sign
     *        op                      getUserCoupon
     */
    @POST("sign/getUserCoupon")
    Observable<HttpResult<JsonObject>> getCoupon(@QueryMap Map<String, String> params);

    /**
     * @param //白金主播推荐
     *        方法     ：      anchor    list
     *        参数     ：   act                  anchor
     *        op                      list
     */
    @POST("anchor/list")
    Observable<HttpResult<List<ManFriendsListRespone>>> getManList(@QueryMap Map<String, String> params);

    /**
     * @param //搜索主播
     *        方法     ：      anchor        search
     *        参数     ：   act                  anchor
     *        op                   search
     */
    @POST("anchor/search")
    Observable<HttpResult<List<FriendsListRespone>>> Searchlist(@QueryMap Map<String, String> params);

    /**
     * @param //登陆检测更新
     *        方法     ：      main       get
     *        参数     ：    act                 main
     *        op                      get
     *        ++ model
     *        ++ main
     *        ++ hm
     *        ++ si
     *        ++ ss
     *        ++ v
     */
    @POST("main/get")
    Observable<HttpResult<UpdateRespone>> update(@QueryMap Map<String, String> params);

    /**
     * @param //获取充值列表
     *        方法     ：      pay            init
     *        参数     ：    act                    pay
     *        op                      init
     *        payName
     *        openid
     *        unionid
     */
    @POST("pay/init")
    Observable<HttpResult<PayRespone>> pay(@QueryMap Map<String, String> params);

    /**
     * 方法:  自动登陆
     * 参数:  act                      login
     * op                    uauto
     */
    @POST("login/uauto")
    Observable<HttpResult<LoginRespone>> AutoLogin(@QueryMap Map<String, String> params);

    /**
     * 方法: 主播资料
     * 参数: act         user
     * op          details
     * anchorNum
     */

    @POST("user/details")
    Observable<HttpResult<ZhuboziliaoRespone>> Anchordetails(@QueryMap Map<String, String> params);

    /**
     * 个人信息(账户余额)
     * 参数: act         user
     * op          balance
     */
    @POST("user/balance")
    Observable<HttpResult<MymoneyRespon>> balance(@QueryMap Map<String, String> params);

    /**
     * 个人信息(个人资料)
     * 参数: act         user
     * op          particular
     */
    @POST("user/particular")
    Observable<HttpResult<MyinformationRespone>> Userdetails(@QueryMap Map<String, String> params);

    /**
     * 金币记录
     * 参数: act         user
     * op          goldRecord
     */
    @POST("user/goldRecord ")
    Observable<HttpResult<ExpenseCalendarRespone>> profit(@QueryMap Map<String, String> params);

    /**
     * 个人信息(修改资料)
     * 方法: 修改资料
     * 参数: act         user
     * op          editinfo
     */
    @POST("user/editinfo")
    Observable<HttpResult<JsonObject>> Updateinfo(@QueryMap Map<String, String> params);

    /**
     * 获取打招呼字段
     * <p>
     * 方法: 获取打招呼字段
     * 参数: act         user
     * op          gettags
     */
    @POST("user/gettags")
    Observable<HttpResult<List<ChoiceRespone>>> Gettags(@QueryMap Map<String, String> params);

    /**
     * 选择打招呼字段
     * <p>
     * 方法: 选择打招呼字段
     * 参数: act         user
     * op          choicetags
     */
    @POST("user/choicetags")
    Observable<HttpResult<JsonObject>> Choicetags(@QueryMap Map<String, String> params);

    /**
     * 聊天特权
     * <p>
     * 方法: 获取充值记录
     * 参数: act         user
     * op           paylist
     * page         页标
     */
    @POST("user/paylist")
    Observable<HttpResult<RecharRespone>> userpaylist(@QueryMap Map<String, String> params);

    /**
     * 关注
     * <p>
     * 方法: 关注
     * 参数: act             user
     * op              follow
     * followNum         关注人id
     */
    @POST("user/follow")
    Observable<HttpResult<JsonObject>> Follow(@QueryMap Map<String, String> params);

    /**
     * 我的关注
     * <p>
     * 方法: 我的关注
     * 参数: act             user
     * op              followlist
     * page          页标
     */
    @POST("user/followlist")
    Observable<HttpResult<FollowRespone>> Followlist(@QueryMap Map<String, String> params);

    /**
     * 关注动态状态
     * <p>
     * 方法:关注动态状态
     * 参数:act         user
     * op          followstatus
     * fllowNum     主播ID
     */
    @POST("user/followstatus")
    Observable<HttpResult<FollowstatusRespone>> Followstatus(@QueryMap Map<String, String> params);

    /**
     * 打招呼头像
     * <p>
     * 方法:获取打招呼头像
     * 参数:act         user
     * op          getpicture
     * sex          性别
     */
    @POST("user/getpicture")
    Observable<HttpResult<FriendsRespone>> Gettagpicture(@QueryMap Map<String, String> params);

    /**
     * 获取礼物列表
     * <p>
     * 方法:获取礼物列表
     * 参数:act         user
     * op          giftlist
     * anchorNum       主播号
     */
    @POST("user/giftlist")
    Observable<HttpResult<GiflRespone>> giflist(@QueryMap Map<String, String> params);

    /**
     * 礼物支付
     * <p>
     * 方法: 礼物支付
     * 参数: act              charge
     * op               gift
     * anchor            主播编号
     * gift              礼物id
     * giftNum         礼物数量
     */
    @POST("charge/gift")
    Observable<HttpResult<JsonObject>> giftcharge(@QueryMap Map<String, String> params);

    /**
     * 获取礼物支付金额
     * <p>
     * 方法: 礼物支付金额
     * 参数: act              charge
     * op               giftCost
     */
    @POST("charge/giftCost")
    Observable<HttpResult<GiftChargeRespone>> giftchargeTRC(@QueryMap Map<String, String> params);

    /**
     * 榜单
     * <p>
     * 方法:  榜单
     * 参数: act          anchor
     * op           honorlist
     */
    @POST("anchor/honorlist")
    Observable<HttpResult<List<RichListRespone>>> GetRichList(@QueryMap Map<String, String> params);

    /**
     * 用户举报
     * <p>
     * 方法:用户举报
     * 参数: act          user
     * op           report
     * anchor          主播id
     * type           举报类型
     */
    @POST("user/report")
    Observable<HttpResult<JsonObject>> report(@QueryMap Map<String, String> params);

    /**
     * 主播动态
     * <p>
     * 方法: 主播动态
     * 参数: act          user
     * op           video
     */
    @POST("user/video")
    Observable<HttpResult<List<DiscoverRespone>>> GetUserVideo(@QueryMap Map<String, String> params);

    /**
     * 访客记录
     * <p>
     * 方法:访客记录
     * 参数: act          user
     * op           visitor
     */
    @POST("user/visitor")
    Observable<HttpResult<VisitorRespone>> visitor(@QueryMap Map<String, String> params);

    /**
     * 显示谁看过我
     * <p>
     * 方法: 显示谁看过我
     * 参数: act          user
     * op          visitorlist
     * page        页表号
     */
    @POST("user/visitorlist")
    Observable<HttpResult<List<VisitorlistRespone>>> visitorlist(@QueryMap Map<String, String> params);

    /**
     * 关注列表
     * <p>
     * 方法: 关注列表
     * 参数: act          user
     * op          list
     */
    @POST("user/list")
    Observable<HttpResult<List<FriendsListRespone>>> Getlist(@QueryMap Map<String, String> params);

    /**
     * 获取手机号登录参数
     */
    @POST("app/getMobileLoginParm")
    Observable<HttpResult<JsonObject>> getMobileLoginParm(@QueryMap Map<String, String> params);

    /**
     * 登录：阿里一键登录
     */
    @POST("login/aliMobileLogin")
    Observable<HttpResult<LoginRespone>> AliMobileLogin(@QueryMap Map<String, String> params);

    /**
     * 登录：手机号
     */
    @POST("login/umobile")
    Observable<HttpResult<LoginRespone>> MoblieLogin(@QueryMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @POST("mobile/newbind")
    Observable<HttpResult<LoginRespone>> AliMobileBind(@QueryMap Map<String, String> params);

    /**
     * 注销账号
     * uid
     */
    @POST("user/cancel")
    Observable<HttpResult<WriteOffAccountActivityBean>> cancelAccount(@QueryMap Map<String, String> params);

}
