package coroutines

object PlusAccumulator : (CoroutineContext, CoroutineContext.ContextElement) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.ContextElement): CoroutineContext {
        // Drops any element with the same key, so the new one replaces it.
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element

        // the interceptor is always kept outermost
        val interceptor = removed[ContinuationInterceptor]
        return if (interceptor == null)
            CombinedContext(element, removed)
        else {
            val left = removed.minusKey(ContinuationInterceptor)
            // The interceptor is the outermost element, so get finds it first. For example, [A, I]
            // plus B gives [A, B, I].
            if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
            else CombinedContext(interceptor, CombinedContext(element, left))
        }
    }
}
