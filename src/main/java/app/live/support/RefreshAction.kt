package app.live.support

class RefreshAction(
    val controller: LoginPromiseHandler,
) : () -> Any? {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun invokeRefresh(i: Int, vararg os: Any?): Any? {
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            2722 -> {
                controller.onFailure()
                return Unit
            }
        }
        return null
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = invokeRefresh(i, *os)

    override fun invoke(): Any? = invokeRefresh(273217)
}
