package valvotix.com
