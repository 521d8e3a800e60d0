/*
 * Finds every view of fragment_mission_math when constructed, in declaration order, through
 * requireViewById, which throws if an id is missing. The class is not a ViewBinding: root is a
 * plain property. answerInput and confirmButton are getters that return the same views as answer
 * and checkButton.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import io.pelsalor.superalarm.R

/** Views of fragment_mission_math: the problem, the answer field and the digit, delete and check keys. */
class FragmentMissionMathBinding(val root: View) {
    /**
     * T is inferred from each property's declared type, so the call sites need no cast.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)

    /**
     * The problem text lives under the id quiz, not under a question id.
     */
    val questionText: TextView = find(R.id.quiz)
    val answer: EditText = find(R.id.answer)
    val answerInput: EditText get() = answer
    /**
     * The ten digit keys map one to one onto the ids number0 to number9.
     */
    val numberButton0: MaterialButton = find(R.id.number0)
    val numberButton1: MaterialButton = find(R.id.number1)
    val numberButton2: MaterialButton = find(R.id.number2)
    val numberButton3: MaterialButton = find(R.id.number3)
    val numberButton4: MaterialButton = find(R.id.number4)
    val numberButton5: MaterialButton = find(R.id.number5)
    val numberButton6: MaterialButton = find(R.id.number6)
    val numberButton7: MaterialButton = find(R.id.number7)
    val numberButton8: MaterialButton = find(R.id.number8)
    val numberButton9: MaterialButton = find(R.id.number9)
    val backspaceButton: MaterialButton = find(R.id.backspace)
    val checkButton: MaterialButton = find(R.id.check)
    val confirmButton: MaterialButton get() = checkButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentMissionMathBinding(inflater.inflate(R.layout.fragment_mission_math, parent, attach))
    }
}
