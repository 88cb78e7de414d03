/*
 * Process-wide display settings for four product-detail sections, each ClassicClickable or Hide.
 * Technical specifications start hidden and the other three start clickable. The fields are public
 * JVM fields, so Java code can also set them directly, bypassing setProductDetailOption.
 */
package com.velvania.shopper.util

/* how the product detail shows comments, description, installments and technical specifications ("clickable" or "hide") */
object ProductDetailOptions {

    enum class detailOptions { Comment, Description, Installment, Technicial }

    enum class detailShowSettings { ClassicClickable, Hide }

    @JvmField var commentOption = detailShowSettings.ClassicClickable
    @JvmField var descriptionOption = detailShowSettings.ClassicClickable
    @JvmField var installmentOption = detailShowSettings.ClassicClickable
    @JvmField var technicialSpecifications = detailShowSettings.Hide

    fun getCommentOption(): detailShowSettings = commentOption

    fun setProductDetailOption(option: detailOptions, value: String) {
        // Only the exact, case-sensitive text "clickable" selects ClassicClickable. "Clickable",
        // an empty string or any other value hides the section.
        val setting = if (value == "clickable") detailShowSettings.ClassicClickable else detailShowSettings.Hide
        when (option) {
            detailOptions.Comment -> commentOption = setting
            detailOptions.Description -> descriptionOption = setting
            detailOptions.Installment -> installmentOption = setting
            detailOptions.Technicial -> technicialSpecifications = setting
        }
    }
}
