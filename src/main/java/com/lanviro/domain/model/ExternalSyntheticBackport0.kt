package com.lanviro.domain.model
