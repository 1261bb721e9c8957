/*
 * Shows an email and password form whose two buttons send the entered values to LoginViewModel,
 * either to log in or to register. Loading, error and logged-in state come back as StateFlows
 * collected into Compose state, and a logged-in value of true triggers onLoginSuccess.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.textPrimary

/**
 * The field values live only in this composable; the view model sees them only when a button is
 * pressed.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel()
) {
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    // Plain remember keeps the typed text across recompositions but loses it when the screen
    // leaves composition.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // Keyed on isLoggedIn, the effect reruns whenever that value changes and calls onLoginSuccess
    // only once it becomes true; the initial false does nothing.
    LaunchedEffect(isLoggedIn) { if (isLoggedIn) onLoginSuccess() }

    Box(
        modifier = Modifier.fillMaxSize().background(backgroundDark),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(420.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Iniciar sesión",
                style = MaterialTheme.typography.headlineMedium,
                color = textPrimary,
                fontWeight = FontWeight.Bold
            )
            OutlinedTextField(value = email, onValueChange = { email = it }, label = { Text("Correo") }, singleLine = true)
            // The password is masked on screen, but the stored value stays plain text.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text("Contraseña") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation()
            )
            // Non-null only after a blank-field check or a repository error; the next submit
            // clears it.
            error?.let { Text(text = it, color = errorRed) }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Both buttons share isLoading, so neither can start a second request while one is
                // running.
                Button(onClick = { viewModel.login(email, password) }, enabled = !isLoading) {
                    Text("Entrar")
                }
                Button(onClick = { viewModel.register(email, password) }, enabled = !isLoading) {
                    Text("Registrarse")
                }
            }
        }
    }
}
