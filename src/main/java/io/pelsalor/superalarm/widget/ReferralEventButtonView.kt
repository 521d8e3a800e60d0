package io.pelsalor.superalarm.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.toColorInt

import io.pelsalor.superalarm.R

import kotlin.math.max
import kotlin.math.min

/**
 * 선물상자 아이콘과 텍스트가 있고 회전 그라데이션 테두리를 가진 커스텀 이벤트 버튼 뷰입니다.
 */
class ReferralEventButtonView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

  // 페인트 객체
  private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  
  // 테두리 설정
  private val strokeWidth = 3f  // 선 두께
  /**
   * strokeWidth and cornerRadius are raw pixels, not dp, unlike the content sizes below.
   */
  private val cornerRadius = 48f // 모서리 반경
  
  // 애니메이션 변수 (그라데이션)
  var gradientAngle = 0f
  /**
   * Started in init before the view has a size, so early frames build a zero-length gradient until
   * width and height are set.
   */
  private val spinAnimator: ValueAnimator?
  
  // 기프트 박스 아이콘
  private val giftIcon = AppCompatResources.getDrawable(context, R.drawable.ic_gift_fluent)

  init {
    // 배경 페인트 설정 - 어두운 회색
    backgroundPaint.color = "#1A1A1A".toColorInt() // 어두운 배경색
    
    // 텍스트 페인트 설정
    textPaint.color = Color.WHITE  // 흰색 텍스트
    textPaint.textSize = 14f.dpToPx()
    textPaint.typeface = Typeface.DEFAULT_BOLD
    textPaint.textAlign = Paint.Align.CENTER
    
    // 그라데이션을 회전시키는 애니메이션 설정
    spinAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
      // One turn every 3 s at constant speed, restarting at 0° each turn.
      duration = 3000 // 회전 한 바퀴당 3초
      interpolator = LinearInterpolator()
      repeatCount = ValueAnimator.INFINITE
      addUpdateListener { animation ->
        gradientAngle = animation.animatedValue as Float
        updateGradient()
        invalidate()
      }
      start()
    }
  }
  
  // dp를 픽셀로 변환하는 확장 함수
  fun Float.dpToPx(): Float {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics
    )
  }
  
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // 기프트 아이콘 크기
    val iconSize = 20f.dpToPx()
    val iconTextPadding = 4f.dpToPx()
    
    // 텍스트 측정 (동적 텍스트)
    val text = context.getString(R.string.event_button_text)
    val textWidth = textPaint.measureText(text)
    
    // 싱글 라인 레이아웃 패딩
    val horizontalPadding = 12f.dpToPx() // 좌우 패딩
    val verticalPadding = 6f.dpToPx()   // 상하 패딩
    
    // 동적 너비/높이 계산 - 컨텐츠에 맞게 여백 최소화
    var desiredWidth = (iconSize + iconTextPadding + textWidth + horizontalPadding * 2).toInt()
    var desiredHeight = (iconSize + verticalPadding * 2).toInt() // 싱글 라인 높이
    
    // 부모 제약 조건 고려
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)
    
    // EXACTLY takes the parent size as is. AT_MOST can shrink below the content, which then
    // overflows both sides equally in onDraw.
    desiredWidth = when (widthMode) {
      MeasureSpec.EXACTLY -> widthSize
      MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
      else -> desiredWidth
    }
    
    desiredHeight = when (heightMode) {
      MeasureSpec.EXACTLY -> heightSize
      MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
      else -> desiredHeight
    }
    
    setMeasuredDimension(desiredWidth, desiredHeight)
  }
  
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // 변경된 크기로 그라데이션 업데이트
    updateGradient()
  }
  
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Calculate bounds
    val strokeRect = RectF(
      strokeWidth / 2,
      strokeWidth / 2,
      width - strokeWidth / 2,
      height - strokeWidth / 2
    )
    
    // Inset by the full stroke, with the corner radius reduced by the same amount, so the fill's
    // corners stay concentric with the border.
    val contentRect = RectF(
      strokeWidth,
      strokeWidth,
      width - strokeWidth,
      height - strokeWidth
    )
    
    // 둥근 모서리가 있는 테두리 그리기
    borderPaint.style = Paint.Style.STROKE
    borderPaint.strokeWidth = strokeWidth
    canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, borderPaint)
    
    // 내부 영역 그리기
    canvas.drawRoundRect(contentRect, cornerRadius - strokeWidth, cornerRadius - strokeWidth, backgroundPaint)
    
    // 내부 컨텐츠를 그릴 크기/패딩
    val iconSize = 20f.dpToPx()
    val iconTextPadding = 4f.dpToPx()
    
    // 텍스트 (동적 텍스트)
    val text = context.getString(R.string.event_button_text)
    val textWidth = textPaint.measureText(text)
    
    // 콘텐츠 중앙 배치
    val contentLeft = (width - (iconSize + iconTextPadding + textWidth)) / 2
    val contentTop = (height - iconSize) / 2
    
    // 선물 상자 아이콘 그리기
    giftIcon?.let { icon ->
      val iconRect = RectF(
        contentLeft,
        contentTop,
        contentLeft + iconSize,
        contentTop + iconSize
      )
      icon.setBounds(
        iconRect.left.toInt(), iconRect.top.toInt(),
        iconRect.right.toInt(), iconRect.bottom.toInt()
      )
      icon.draw(canvas)
    }
    
    // 텍스트 그리기
    val textX = contentLeft + iconSize + iconTextPadding + (textWidth / 2)
    // Puts the baseline a third of the text size below the middle to roughly centre the glyphs.
    // For example, 42 px text sits 14 px below.
    val textY = height / 2f + textPaint.textSize / 3 // 수직 위치 지정
    canvas.drawText(text, textX, textY, textPaint)
  }
  
  fun updateGradient() {
    val centerX = width / 2f
    val centerY = height / 2f
    // The gradient spans a diameter of this circle. In a 200×40 view at 0° it runs from (0,20) to
    // (200,20), and at 90° from (100,−80) to (100,120). CLAMP keeps the end colours solid beyond
    // those points.
    val radius = max(width, height) / 2f
    
    // 현재 각도를 기반으로 그라데이션 방향 계산
    val angleRad = Math.toRadians(gradientAngle.toDouble())
    
    // 그라데이션 끝점 계산
    val startX = centerX - (Math.cos(angleRad) * radius).toFloat()
    val startY = centerY - (Math.sin(angleRad) * radius).toFloat()
    val endX = centerX + (Math.cos(angleRad) * radius).toFloat()
    val endY = centerY + (Math.sin(angleRad) * radius).toFloat()
    
    // 회전 그라데이션 색상
    val colors = intArrayOf(
      "#FFE764".toColorInt(),  // 밝은 노란색/금색
      "#0EEE59".toColorInt()  // 밝은 초록색
    )
    
    // 테두리용 그라데이션 생성
    val gradient = LinearGradient(
      startX, startY, endX, endY,
      colors,
      floatArrayOf(0f, 1f),
      Shader.TileMode.CLAMP
    )
    
    // A new shader is built on every animation frame.
    borderPaint.shader = gradient
  }
  
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // 애니메이터 정리
    spinAnimator?.cancel()
  }
}
