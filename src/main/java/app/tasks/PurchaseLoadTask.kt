/*
 * Loads billing data for the MembershipUpgradeViewModel owner. Kind 0 starts both ProductQueryTask
 * kinds in the given scope as Deferred values and hands the pair to f0_2.d. Other kinds run
 * BillingCalls.queryPurchases with a PurchaseTask handler and report any failure to owner._error.
 * label records whether the call has been issued, and scope holds the value given to create until
 * it is no longer needed.
 */
package app.tasks

import a.a_2
import app.billing.BillingException
import app.billing.calls.BillingCalls
import kotlinx.coroutines.CoroutineScope
import hm.f0_2
import kotlinx.coroutines.Deferred
import kl.m_2
import kotlin.coroutines.Continuation
import ql.i

/*
 * Kind 0 loads both product lists in parallel; other kinds query the purchases
 * and report any failure as a BillingException.
 */
class PurchaseLoadTask(
	@JvmField val owner: MembershipUpgradeViewModel,
	completion: Continuation<*>?,
	@JvmField val kind: Int,
) : i(2, completion), Function2<Any?, Any?, Any?> {
	@JvmField var label = 0
	/**
	 * Set by create from its value; kind 0 needs it to be a CoroutineScope.
	 */
	@JvmField var scope: Any? = null

	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		when (kind) {
			0 -> {
				val task = PurchaseLoadTask(owner, completion, 0)
				task.scope = value
				return task
			}
			else -> {
				val task = PurchaseLoadTask(owner, completion, 1)
				task.scope = value
				return task
			}
		}
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind) {
			0 -> (create(p1, p2 as Continuation<*>) as PurchaseLoadTask).invokeSuspend(m_2.a)
			else -> (create(p1, p2 as Continuation<*>) as PurchaseLoadTask).invokeSuspend(m_2.a)
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0 -> {
				var outcome = result
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					a_2.D(outcome)
				} else {
					a_2.D(outcome)
					val coroutineScope = scope as CoroutineScope
					val queries = ll.i.W(
						arrayOf<Deferred<Any?>>(
							f0_2.c(coroutineScope, ProductQueryTask(owner, null, 0) as suspend CoroutineScope.() -> Any?),
							f0_2.c(coroutineScope, ProductQueryTask(owner, null, 1) as suspend CoroutineScope.() -> Any?),
						)
					)
					// Cleared before suspending, so the scope is not held while waiting.
					scope = null
					label = 1
					outcome = f0_2.d(queries, this)
				}
				return outcome
			}
			else -> {
				val suspended = pl.a_2.COROUTINE_SUSPENDED
				val outcome: Any?
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					outcome = try {
						a_2.D(result)
						m_2.a
					} catch (error: Throwable) {
						a_2.c(error)
					}
				} else {
					a_2.D(result)
					outcome = try {
						val client = owner.billingClient
						val handler = PurchaseTask(owner, null, 0)
						scope = null
						label = 1
						// When queryPurchases suspends, the body returns at once and later resumes
						// through the label 1 branch.
						if (BillingCalls.queryPurchases(client, handler, this) === suspended) {
							return suspended
						}
						m_2.a
					} catch (error: Throwable) {
						a_2.c(error)
					}
				}
				// A caught failure is wrapped before posting. A BillingException is posted as is,
				// and any other error becomes a BillingException with code 100 and its message.
				// For example, an IOException with message "timeout" becomes code 100 with
				// "timeout".
				val error = kl.h_2.a(outcome)
				if (error != null) {
					owner._error.postValue(error as? BillingException ?: BillingException(100, error.message ?: ""))
				}
				return m_2.a
			}
		}
	}
}
