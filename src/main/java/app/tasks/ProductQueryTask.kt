/*
 * Asks BillingCalls for product details of a fixed pair of ids. Kind 0 queries the lifetime pair
 * as "inapp" products, and any other kind queries the monthly and yearly pair as "subs". label is
 * set to 1 before the query, so when the call resumes this task with the details, invokeSuspend
 * returns them instead of querying again.
 */
package app.tasks

import a.a_2
import app.billing.calls.BillingCalls
import kl.m_2
import kotlin.coroutines.Continuation
import ql.i

/*
 * Queries the one-time products (kind 0) or the subscriptions (other kinds).
 */
class ProductQueryTask(
	@JvmField val owner: MembershipUpgradeViewModel,
	completion: Continuation<*>?,
	@JvmField val kind: Int,
) : i(2, completion), Function2<Any?, Any?, Any?> {
	/**
	 * Holds 0 before the query and 1 once the query is issued. Any other value makes invokeSuspend
	 * throw IllegalStateException.
	 */
	@JvmField var label = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		return when (kind) {
			// create maps every kind other than 0 to 1.
			0 -> ProductQueryTask(owner, completion, 0)
			else -> ProductQueryTask(owner, completion, 1)
		}
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind) {
			0 -> (create(p1, p2 as Continuation<*>) as ProductQueryTask).invokeSuspend(m_2.a)
			else -> (create(p1, p2 as Continuation<*>) as ProductQueryTask).invokeSuspend(m_2.a)
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		var outcome = result
		when (kind) {
			0 -> {
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					a_2.D(outcome)
				} else {
					a_2.D(outcome)
					val client = owner.billingClient
					val productIds = ll.i.W(arrayOf("pro_lifetime_2", "plus_lifetime"))
					label = 1
					// The task itself is the continuation, so a suspended query later delivers its
					// details through invokeSuspend.
					outcome = BillingCalls.queryProductDetails(client, productIds, "inapp", this)
				}
				return outcome
			}
			else -> {
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					a_2.D(outcome)
				} else {
					a_2.D(outcome)
					val client = owner.billingClient
					val productIds = ll.i.W(arrayOf("pro_monthly_subscription", "pro_yearly_subscription"))
					label = 1
					outcome = BillingCalls.queryProductDetails(client, productIds, "subs", this)
				}
				return outcome
			}
		}
	}
}
