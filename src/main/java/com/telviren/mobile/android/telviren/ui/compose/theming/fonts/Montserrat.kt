/*
 * Builds the Montserrat font family by mapping each bundled font file to a Compose font weight, so
 * text styles pick a file by weight.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.telviren.mobile.android.telviren.R

/**
 * Medium reuses the regular file registered for Normal, so both weights render identically; every
 * other weight gets its own file.
 */
fun montserratFontFamily(): FontFamily = FontFamily(
    listOf(
        Font(R.font.montserrat_ultrathin, weight = FontWeight.Thin),
        Font(R.font.montserrat_thin, weight = FontWeight.ExtraLight),
        Font(R.font.montserrat_light, weight = FontWeight.Light),
        Font(R.font.montserrat_regular, weight = FontWeight.Normal),
        Font(R.font.montserrat_regular, weight = FontWeight.Medium),
        Font(R.font.montserrat_semibold, weight = FontWeight.SemiBold),
        Font(R.font.montserrat_bold, weight = FontWeight.Bold),
        Font(R.font.montserrat_heavy, weight = FontWeight.ExtraBold),
        Font(R.font.montserrat_black, weight = FontWeight.Black)
    )
)
