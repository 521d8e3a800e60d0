/*
 * Builds executor dispatchers, one factory per executor qualifier. Each create call looks up an
 * Executor in the given container by qualifier and type, then wraps it in a new
 * ExecutorDispatcher. The four shared companion instances fix which qualifier each one uses.
 */
package app.executor

import fe.ViewHolderInfo

import fe.InstanceContainer

import fe.InstanceFactory

import hm.ExecutorDispatcher

import java.util.concurrent.Executor

import yd.FirstExecutorQualifier

import yd.SecondExecutorQualifier

import yd.ThirdExecutorQualifier

import yd.FourthExecutorQualifier

class ExecutorFactory(
    private val index: Int
) : InstanceFactory {
    override fun create(c: InstanceContainer): Any = when (index) {
        0 -> ExecutorDispatcher(c.get<Executor>(ViewHolderInfo(FirstExecutorQualifier::class.java, Executor::class.java)))
        1 -> ExecutorDispatcher(c.get<Executor>(ViewHolderInfo(SecondExecutorQualifier::class.java, Executor::class.java)))
        2 -> ExecutorDispatcher(c.get<Executor>(ViewHolderInfo(ThirdExecutorQualifier::class.java, Executor::class.java)))
        else -> ExecutorDispatcher(c.get<Executor>(ViewHolderInfo(FourthExecutorQualifier::class.java, Executor::class.java)))
    }

    companion object {
        @JvmField
        val ZERO = ExecutorFactory(0)
        @JvmField
        val ONE = ExecutorFactory(1)
        @JvmField
        val TWO = ExecutorFactory(2)
        @JvmField
        val THREE = ExecutorFactory(3)
    }
}
