package app.response

/**
 * app.response
 * @ClassName: IBaseResponse
 * @Description:网络请求结果接口
 */
interface IBaseResponse {
    /**
     * 是否请求成功
     */
    val isSuccess: Boolean

    /**
     * 获取请求失败的原因
     */
    val exception: Throwable
}
